package com.obrovan.test;

public class BecomeBankerRequest {
}
