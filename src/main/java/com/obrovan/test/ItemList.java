/*
 * List of ListItem entries, created empty or from the given items.
 */
package com.obrovan.test;

public class ItemList extends BaseItemList<ListItem> {
    public ItemList() {}

    public ItemList(ListItem... items) {
        super(items);
    }
}
