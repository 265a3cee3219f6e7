package com.obrovan.test;

public class CurrencyExchangeInfo {
}
