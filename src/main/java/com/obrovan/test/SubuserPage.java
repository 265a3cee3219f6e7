package com.obrovan.test;

/** A page of subusers, under the name LotteryApi gives it; its fields are DevRelationPage's. */
public class SubuserPage extends DevRelationPage {
}
