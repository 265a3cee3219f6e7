/*
 * View contract that adds dismiss and refresh on top of BaseView.
 */
package com.obrovan.test;

public interface DismissableView extends BaseView {


    void dismiss();

    void refresh();
}
