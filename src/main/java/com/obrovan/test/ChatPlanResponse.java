package com.obrovan.test;

/** The JSON extra of a plan-bot message: BettingExtra. */
public class ChatPlanResponse extends BettingExtra {
}
