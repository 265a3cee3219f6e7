package com.obrovan.test;

public class RankResponse {
}
