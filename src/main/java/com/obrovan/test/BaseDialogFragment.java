/*
 * Dialog base that builds its content from a view binding and gives subclasses a width hook and an
 * activity launcher. onCreateView stores the binding before returning its root, so initView,
 * called from onViewCreated, can use it. onStart resizes the window when getDialogWidth returns a
 * positive value.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog whose view is a view binding made by {@link #createBinding}; {@link #initView()} runs
 * once it is created.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    protected VB binding;

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /** Opens an activity with these extras. */
    public void openActivity(Class<? extends android.app.Activity> clazz, Bundle extras) {
        // requireActivity throws IllegalStateException when the dialog is not attached.
        android.content.Intent intent = new android.content.Intent(requireActivity(), clazz);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /** The dialog's width in dp; 0 keeps the window's own width. */
    public float getDialogWidth() {
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialogWidth() > 0 && getDialog() != null && getDialog().getWindow() != null) {
            // The density turns dp into pixels and the cast truncates, so 300 dp at density 2.625
            // gives 787 px. The height stays wrap_content, and the size is applied again on every
            // start.
            getDialog().getWindow().setLayout((int) (getDialogWidth() * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
