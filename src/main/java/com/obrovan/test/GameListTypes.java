package com.obrovan.test;

public class GameListTypes {
}
