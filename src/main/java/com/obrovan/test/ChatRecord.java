package com.obrovan.test;

public class ChatRecord {
}
