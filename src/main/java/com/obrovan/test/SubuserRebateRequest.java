package com.obrovan.test;

public class SubuserRebateRequest {
}
