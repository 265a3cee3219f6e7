/*
 * One name and value pair of a team report, both strings, with getters and setters.
 */
package com.obrovan.test;

public class TeamReportItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
