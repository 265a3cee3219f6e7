package com.obrovan.test;

/** A commission row as the agent's rebate list pages it (see {@link RebateItem}). */
public class RebateRecord extends RebateItem {
}
