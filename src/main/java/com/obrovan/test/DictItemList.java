/*
 * Carries a dictionary's quick-conversation items; with no setter, itemList stays null unless
 * something outside fills it.
 */
package com.obrovan.test;

import java.util.List;

/** A system dictionary's items (sysDict/queryItemList), e.g. the quick phrases of the chat rooms. */
public class DictItemList {
    private List<QuickConversation> itemList;

    public List<QuickConversation> getItemList() {
        return itemList;
    }
}
