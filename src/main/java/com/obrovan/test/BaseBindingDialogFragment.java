/*
 * Adds setup hooks to the binding dialog, each doing nothing by default. super.onViewCreated has
 * already run initView, so the binding's views exist when bindData gets the arguments (null if
 * none were set) and initData gets the saved state (null on first creation).
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding dialog that, after {@link #initView()}, hands over its arguments ({@link #bindData}),
 * its saved state ({@link #initData}), then sets listeners and calls {@link #onReady()}.
 */
public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData(getArguments());
        initData(savedInstanceState);
        initListener();
        onReady();
    }

    protected void bindData(Bundle args) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void onReady() {
    }
}
