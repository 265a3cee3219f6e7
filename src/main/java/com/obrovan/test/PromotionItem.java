package com.obrovan.test;

public class PromotionItem {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }
}
