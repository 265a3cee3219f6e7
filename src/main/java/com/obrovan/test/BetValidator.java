/*
 * Contract for checking a BetTicket and counting matches in a plays string.
 */
package com.obrovan.test;

public interface BetValidator {

    boolean isAllowed(BetTicket ticket);

    int countMatches(String plays, int diffCount);
}
