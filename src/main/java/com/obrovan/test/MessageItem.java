package com.obrovan.test;

public class MessageItem {
}
