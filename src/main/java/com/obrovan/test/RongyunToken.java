package com.obrovan.test;

public class RongyunToken {
}
