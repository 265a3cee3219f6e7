/*
 * Adds nothing to BetRecordData: a separate type with exactly the inherited fields.
 */
package com.obrovan.test;

public class TodayBetWin extends BetRecordData {
}
