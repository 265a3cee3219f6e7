package com.obrovan.test;

/** A page of the team's bet records, as a user's own page ("bettingInfoList", "total"). */
public class AgentBettingList extends BettingSummary {
}
