package com.obrovan.test;

public class RebateRecord {
}
