package com.obrovan.test;

public class TodayBetWin {
}
