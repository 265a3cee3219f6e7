/*
 * Implementations may leave startPolling empty when nothing repeats, as BankerPresenterImpl does.
 */
package com.obrovan.test;

/**
 * A presenter that polls until its screen is gone.
 */
public interface BaseContract {
    void startPolling();

    void onDestroy();
}
