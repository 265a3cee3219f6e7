/*
 * Renames two BettingSlipAdapter methods: setListener forwards to setCallback and clearItems to
 * clear, with nothing added.
 */
package com.obrovan.test;

/**
 * The rows of the PC egg (pcdd) bet slip: the same rows as the plain slip; the delete button
 * reports the row's position to the listener.
 */
public class PcddSlipAdapter extends BettingSlipAdapter {

    public void setListener(ActivityCallback listener) {
        setCallback(listener);
    }

    public void clearItems() {
        clear();
    }
}
