package com.obrovan.test;

public class HomeIndex {
}
