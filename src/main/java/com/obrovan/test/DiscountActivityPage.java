/*
 * Read-only page of promotion items with a separate total count.
 */
package com.obrovan.test;

import java.util.List;

public class DiscountActivityPage {
    private List<PromotionItem> list;
    private int total;

    public List<PromotionItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
