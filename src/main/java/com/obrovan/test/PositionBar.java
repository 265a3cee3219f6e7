/*
 * Holds the list of BetItem buttons; btns is null until setBtns, and the getter returns that same
 * list.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The position buttons of a play (e.g. which digits a bet covers).
 */
public class PositionBar {
    private List<BetItem> btns;

    public List<BetItem> getBtns() {
        return btns;
    }

    public void setBtns(List<BetItem> btns) {
        this.btns = btns;
    }
}
