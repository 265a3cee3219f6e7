/*
 * Keeps the views and position of one bet-slip row, taken at construction. On a chip tap, it
 * passes them and the tapped chip index to SlipAdapter.selectPresetAmount, which does all the
 * work. Every field is final, so the row and views a listener applies to cannot change after it is
 * made.
 */
package com.obrovan.test;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The tap on a preset stake chip of a bet-slip row: applies the chip to that row through
 * {@link SlipAdapter#selectPresetAmount}, with the row's views captured when the picker opened.
 */
final class ChipClickListener implements ActivityCallback {
    private final SlipAdapter adapter;
    private final BetUnitAdapter chips;
    private final EditText amountInput;
    /**
     * The row's position in the slip, fixed when the listener is built. This is separate from
     * onItemClick's position, which indexes the chip tapped in chips.
     */
    private final int adapterPosition;
    private final Context context;
    private final TextView oddsText;
    private final TextView betAmountText;
    private final TextView betEquivalentText;
    private final TextView amountEquivalentText;
    private final PopupMenu popupMenu;

    ChipClickListener(SlipAdapter adapter, BetUnitAdapter chips, EditText amountInput, int adapterPosition, Context context,
                      TextView oddsText, TextView betAmountText, TextView betEquivalentText, TextView amountEquivalentText,
                      PopupMenu popupMenu) {
        this.adapter = adapter;
        this.chips = chips;
        this.amountInput = amountInput;
        this.adapterPosition = adapterPosition;
        this.context = context;
        this.oddsText = oddsText;
        this.betAmountText = betAmountText;
        this.betEquivalentText = betEquivalentText;
        this.amountEquivalentText = amountEquivalentText;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the chip index last, after the row's captured views and the popup.
        adapter.selectPresetAmount(chips, amountInput, adapterPosition, context, oddsText, betAmountText,
                betEquivalentText, amountEquivalentText, popupMenu, position);
    }
}
