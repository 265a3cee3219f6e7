/*
 * Makes the fragment's view from a view binding: createView stores the binding returned by
 * createBinding and gives its root to the base class. The base class later calls initView(View),
 * which forwards to the no-argument initView, so subclasses reach their views through binding.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding made by {@link #createBinding}; {@link #initView()} runs
 * once it is created.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment {
    protected VB binding;

    public abstract VB createBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView();

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void initView(View view) {
        initView();
    }
}
