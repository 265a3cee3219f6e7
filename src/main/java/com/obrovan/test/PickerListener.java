/*
 * View callbacks for a picker's selected item and for changes of its value.
 */
package com.obrovan.test;

public interface PickerListener extends BaseView {

    void onItemSelected(Disposable item);

    void onValuesChanged(int previous, int current, boolean pageChanged);
}
