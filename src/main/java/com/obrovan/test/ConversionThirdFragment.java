/*
 * Adds refresh to the bet records page; it calls load only while the fragment is added and has a
 * view.
 */
package com.obrovan.test;

/** Third page of the credit conversion screen: the bets placed on the game platforms. */
public class ConversionThirdFragment extends RecordListFragment {

    public static ConversionThirdFragment newInstance() {
        return new ConversionThirdFragment();
    }

    public void refresh() {
        if (isAdded() && getView() != null) load();
    }
}
