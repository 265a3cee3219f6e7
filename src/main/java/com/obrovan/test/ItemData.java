package com.obrovan.test;

public class ItemData {
}
