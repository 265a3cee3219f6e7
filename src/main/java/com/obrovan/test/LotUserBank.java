package com.obrovan.test;

public class LotUserBank {
}
