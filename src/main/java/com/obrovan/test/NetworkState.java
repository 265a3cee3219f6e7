/*
 * Names the three network conditions, each with the fixed label that the settings screen displays.
 */
package com.obrovan.test;

/**
 * The kind of network the device is on, with the label the settings screen shows.
 */
public enum NetworkState {
    WIFI("Wi-Fi"), MOBILE("Mobile data"), NONE("No network");

    private final String label;

    NetworkState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
