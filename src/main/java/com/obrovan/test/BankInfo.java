package com.obrovan.test;

public class BankInfo {
}
