/*
 * Adds key and value string fields to ConfigItem; the constructor passes both int ids to
 * ConfigItem unchanged.
 */
package com.obrovan.test;

/**
 * A key/value config entry: a stored string setting, or one entry of a config list from the server.
 */
public class ConfigEntry extends ConfigItem {
    private String key;
    private String value;

    public ConfigEntry(int key, int defaultValue) {
        super(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
