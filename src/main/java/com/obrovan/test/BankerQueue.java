package com.obrovan.test;

public class BankerQueue {
}
