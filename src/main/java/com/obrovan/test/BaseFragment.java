/*
 * Base fragment that splits view creation from setup: onCreateView delegates to the abstract
 * createView, then onViewCreated marks the view as present and calls initView. The flag is cleared
 * before the view is destroyed. The launch helpers build an explicit Intent from the fragment's
 * context, add extras only when given and start it, optionally for a result.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: the subclass makes its view in {@link #createView} and sets it up in
 * {@link #initView(View)}; launch helpers like BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    /** Set once the view exists; visibility callbacks that come earlier are ignored. */
    protected boolean viewCreated;

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView, so setup code and anything it triggers already see the view as
        // present.
        viewCreated = true;
        initView(view);
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    public void openActivity(Class<? extends Activity> clazz) {
        openActivityWithExtras(clazz, null);
    }

    public void openActivityWithExtras(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(requireContext(), clazz);
        // requireContext throws IllegalStateException when the fragment is detached; a null extras
        // bundle just sends no extras.
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras) {
        Intent intent = new Intent(requireContext(), clazz);
        if (extras != null) intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }
}
