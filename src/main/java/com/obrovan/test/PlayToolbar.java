/*
 * A plain holder for the list of ToolButton entries, read and replaced whole.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The quick-pick toolbar of a play.
 */
public class PlayToolbar {
    private List<ToolButton> btns;

    public List<ToolButton> getBtns() {
        return btns;
    }

    public void setBtns(List<ToolButton> btns) {
        this.btns = btns;
    }
}
