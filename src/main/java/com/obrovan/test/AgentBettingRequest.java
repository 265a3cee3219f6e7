package com.obrovan.test;

/** The agent's query of his team's bet records: the same filters and paging as a user's own. */
public class AgentBettingRequest extends BettingRecordRequest {
}
