package com.obrovan.test;

public class SubuserRebate {
}
