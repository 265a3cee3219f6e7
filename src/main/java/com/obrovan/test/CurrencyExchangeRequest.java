package com.obrovan.test;

public class CurrencyExchangeRequest {
}
