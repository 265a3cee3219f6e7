package com.obrovan.test;

/** The sign-in result, under the name LotteryApi gives it; its fields are UserSignInfo's. */
public class SignResult extends UserSignInfo {
}
