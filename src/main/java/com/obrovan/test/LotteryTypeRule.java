package com.obrovan.test;

public class LotteryTypeRule {
}
