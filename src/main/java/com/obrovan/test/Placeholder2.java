package com.obrovan.test;

/** Just a placeholder. */
public class Placeholder2 {  }
