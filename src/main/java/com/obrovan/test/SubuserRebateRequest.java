package com.obrovan.test;

/** A page of the commission list within a buy-time range (the same fields as {@link AgentBettingRequest}). */
public class SubuserRebateRequest extends AgentBettingRequest {
}
