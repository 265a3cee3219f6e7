package com.obrovan.test;

public class BankerRecordInfo {
}
