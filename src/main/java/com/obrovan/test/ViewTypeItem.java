/*
 * Base item that reports view type 9 unless a subclass overrides it.
 */
package com.obrovan.test;

public abstract class ViewTypeItem extends BaseItem {

    @Override
    public int getViewType() {
        return 9;
    }

}
