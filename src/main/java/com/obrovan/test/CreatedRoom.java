package com.obrovan.test;

public class CreatedRoom {
}
