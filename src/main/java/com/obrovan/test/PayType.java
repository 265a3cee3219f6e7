package com.obrovan.test;

public class PayType {
}
