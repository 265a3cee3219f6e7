/*
 * Holds a table's color text and whether lines are drawn; drawLine defaults to false.
 */
package com.obrovan.test;

public class TableConfig {
    private String color;
    private boolean drawLine;

    public String getColor() {
        return color;
    }

    public boolean isDrawLine() {
        return drawLine;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }
}
