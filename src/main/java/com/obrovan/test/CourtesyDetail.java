package com.obrovan.test;

public class CourtesyDetail {
}
