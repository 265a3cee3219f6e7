/*
 * Request body naming which dictionary to query; only dictName is set.
 */
package com.obrovan.test;

public class DictItemRequest {
    private String dictName;

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
