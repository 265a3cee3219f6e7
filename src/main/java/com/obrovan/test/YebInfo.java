package com.obrovan.test;

public class YebInfo {
}
