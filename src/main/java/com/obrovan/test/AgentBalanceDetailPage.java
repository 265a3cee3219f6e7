package com.obrovan.test;

public class AgentBalanceDetailPage {
}
