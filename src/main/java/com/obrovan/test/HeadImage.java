package com.obrovan.test;

public class HeadImage {
}
