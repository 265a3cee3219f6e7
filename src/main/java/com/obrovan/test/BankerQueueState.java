package com.obrovan.test;

public class BankerQueueState {
}
