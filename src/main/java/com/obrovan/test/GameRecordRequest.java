package com.obrovan.test;

public class GameRecordRequest {
}
