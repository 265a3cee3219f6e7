package com.obrovan.test;

/** One digital currency the withdraw screen offers. */
public class DigiccyInfo {
}
