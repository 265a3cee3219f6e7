package com.obrovan.test;

public class GameAccount {
}
