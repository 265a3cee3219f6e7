package com.obrovan.test;

public class DictItemList {
    private String itemList;

    public String getItemList() {
        return itemList;
    }
}
