package com.obrovan.test;

public class BankerProfitPage {
}
