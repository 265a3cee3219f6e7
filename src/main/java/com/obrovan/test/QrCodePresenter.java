/*
 * Presenter contract for the QR screen: it loads pages, keeps subscriptions for onDestroy to
 * dispose, and releases the view.
 */
package com.obrovan.test;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

/** Loads the promotion links whose QR codes the QR screen shows. */
public interface QrCodePresenter {
    void onCreate(Bundle savedInstanceState);

    void loadData(int page, int pageSize, boolean refresh);

    void addDisposable(Disposable disposable);

    void onDestroy();
}
