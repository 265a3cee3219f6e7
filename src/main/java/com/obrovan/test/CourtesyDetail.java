package com.obrovan.test;

/** One condition of a gift (courtesy): the same fields as the condition rows of the gift list. */
public class CourtesyDetail extends RewardInfo {
}
