package com.obrovan.test;

public class GameBettingPage {
}
