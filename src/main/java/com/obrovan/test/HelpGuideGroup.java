package com.obrovan.test;

public class HelpGuideGroup {
}
