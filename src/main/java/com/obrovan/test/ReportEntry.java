package com.obrovan.test;

public class ReportEntry {
}
