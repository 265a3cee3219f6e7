/*
 * One key and value pair of system configuration, both strings with getters only and null until
 * filled.
 */
package com.obrovan.test;

public class SystemConfigItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
