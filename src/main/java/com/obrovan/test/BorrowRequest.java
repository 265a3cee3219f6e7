package com.obrovan.test;

public class BorrowRequest {
}
