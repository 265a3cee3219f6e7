package com.obrovan.test;

public class TransformRequest {
}
