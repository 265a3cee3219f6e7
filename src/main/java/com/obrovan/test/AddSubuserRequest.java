package com.obrovan.test;

/** The agent's add-subuser request, under the name LotteryApi gives it; its fields are LoginRequest2's. */
public class AddSubuserRequest extends LoginRequest2 {
}
