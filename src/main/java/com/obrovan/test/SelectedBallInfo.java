/*
 * Plain holder that pairs a chosen ball string with an int selectedLine value, both set and read
 * through accessors.
 */
package com.obrovan.test;

public class SelectedBallInfo {
    private String chooseBall;
    private int selectedLine;

    public String getChooseBall() {
        return chooseBall;
    }

    public int getSelectedLine() {
        return selectedLine;
    }

    public void setChooseBall(String chooseBall) {
        this.chooseBall = chooseBall;
    }

    public void setSelectedLine(int selectedLine) {
        this.selectedLine = selectedLine;
    }
}
