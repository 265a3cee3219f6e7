package com.obrovan.test;

public class BetPlanBody {
}
