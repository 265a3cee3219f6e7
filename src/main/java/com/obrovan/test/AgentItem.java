package com.obrovan.test;

public class AgentItem {
}
