/*
 * One cell of a trend table body with three string fields, set and read as given.
 */
package com.obrovan.test;

/**
 * One cell of a trend table body: its value, a type and a colour string.
 */
public class TableCell {
    private String value;
    private String type;
    /**
     * The colour is kept as a string; nothing here parses or checks it.
     */
    private String color;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
