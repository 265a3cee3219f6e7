package com.obrovan.test;

public class ShareBetWinRequest {
}
