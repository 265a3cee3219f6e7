package com.obrovan.test;

/**
 * MVP view that its presenter can dismiss or refresh.
 */
public interface DismissableView extends MvpView {


    void dismiss();

    void refresh();
}
