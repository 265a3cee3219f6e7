/*
 * Write-only request carrying one name, set only through its setter.
 */
package com.obrovan.test;

public class HelpGuideByNameRequest {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
