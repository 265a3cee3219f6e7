/*
 * Contract adding one parameterless callback, onAction, to BaseContract.
 */
package com.obrovan.test;

public interface HomePresenter extends BaseContract {
    void onAction();
}
