/*
 * Adds setActive to the transfer page; activating reloads the balances, but only once the
 * fragment's view exists.
 */
package com.obrovan.test;

/** The transfer page as the tablet layout's first tab; it reloads the balances when activated. */
public class ConversionCardFragment extends ConversionListFragment {

    public ConversionCardFragment() {
    }

    public ConversionCardFragment(boolean active) {
    }

    public void setActive(boolean active) {
        if (active && getView() != null) loadBalances();
    }
}
