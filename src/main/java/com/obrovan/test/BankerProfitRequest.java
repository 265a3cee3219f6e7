package com.obrovan.test;

public class BankerProfitRequest {
}
