package com.obrovan.test;

public class BankerQueueRequest {
}
