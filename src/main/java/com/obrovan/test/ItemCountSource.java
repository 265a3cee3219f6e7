package com.obrovan.test;

/**
 * Item count interface.
 */
public interface ItemCountSource<T extends ValueItem> extends ItemSet<T> {
    /**
     * Get item count.
     *
     * @return Item count.
     */
    int getCount();
}
