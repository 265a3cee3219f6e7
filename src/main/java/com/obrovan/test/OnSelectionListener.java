package com.obrovan.test;

/**
 * On select listener.
 */
public interface OnSelectionListener {
    /**
     * Called with the event that describes the selection.
     */
    void onSelected(SelectionEvent event);
}
