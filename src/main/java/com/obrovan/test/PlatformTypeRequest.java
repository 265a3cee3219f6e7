package com.obrovan.test;

public class PlatformTypeRequest {
}
