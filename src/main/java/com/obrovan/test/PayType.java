/*
 * Read-only apart from showChild, which the UI toggles to open or close the group.
 */
package com.obrovan.test;

import java.util.ArrayList;

/** A top-level payment group of getUsablePayType with its channels; showChild is the list's open/closed state. */
public class PayType {
    private String payTopTypeCode;
    private String payTopTypeName;
    private ArrayList<AccountInfo> onAndOffList;
    /**
     * transient keeps this UI state out of serialization, so it starts false on every parsed
     * object.
     */
    private transient boolean showChild;

    public String getPayTopTypeCode() {
        return payTopTypeCode;
    }

    public String getPayTopTypeName() {
        return payTopTypeName;
    }

    public ArrayList<AccountInfo> getOnAndOffList() {
        return onAndOffList;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }
}
