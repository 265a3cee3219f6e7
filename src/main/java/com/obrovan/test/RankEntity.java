package com.obrovan.test;

public class RankEntity {
}
