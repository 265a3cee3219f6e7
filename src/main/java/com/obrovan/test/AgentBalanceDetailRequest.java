package com.obrovan.test;

public class AgentBalanceDetailRequest {
}
