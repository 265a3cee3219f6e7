package com.obrovan.test;

public class TransformListData {
}
