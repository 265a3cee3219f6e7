/*
 * Wraps a list of QuickConversation items behind a getter and setter; the list reference is stored
 * as given.
 */
package com.obrovan.test;

import java.util.List;

public class ItemListHolder {
    private List<QuickConversation> itemList;

    public List<QuickConversation> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuickConversation> itemList) {
        this.itemList = itemList;
    }
}
