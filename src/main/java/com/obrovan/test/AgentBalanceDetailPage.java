/*
 * A page of balance detail rows with the int total sent alongside them; it has no setters.
 */
package com.obrovan.test;

import java.util.List;

public class AgentBalanceDetailPage {
    private int total;
    private List<ListItemData> balanceDetailList;

    public int getTotal() {
        return total;
    }

    public List<ListItemData> getBalanceDetailList() {
        return balanceDetailList;
    }
}
