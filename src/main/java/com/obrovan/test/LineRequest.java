package com.obrovan.test;

public class LineRequest {
}
