/*
 * A platform code and name; the name doubles as the text a PickerItem2 picker shows.
 */
package com.obrovan.test;

public class PlatformType implements PickerItem2 {
    private String platformCode;
    private String platformName;

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    @Override
    public String getPickerViewText() {
        return platformName;
    }
}
