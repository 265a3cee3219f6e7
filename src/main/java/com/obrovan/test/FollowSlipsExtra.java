package com.obrovan.test;

/** The JSON extra of a follow-slip message: BettingExtra. */
public class FollowSlipsExtra extends BettingExtra {
}
