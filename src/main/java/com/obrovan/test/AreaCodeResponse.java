/*
 * Read-only wrapper of a string list; getAreaCode returns the stored list itself, or null when
 * unset.
 */
package com.obrovan.test;

import java.util.List;

/**
 * The stored AREA_CODE_LIST JSON: the phone area codes an overseas build offers.
 */
public class AreaCodeResponse {
    private List<String> areaCode;

    public List<String> getAreaCode() {
        return areaCode;
    }
}
