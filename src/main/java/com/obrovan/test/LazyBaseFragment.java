/*
 * Runs lazyLoad once per view lifetime, on the first onVisible, and forwards onInvisible to
 * onUserInvisible. When the view is destroyed it calls releaseResources and clears the flag, so a
 * recreated view loads again.
 */
package com.obrovan.test;

import androidx.viewbinding.ViewBinding;

/**
 * Loads its data in {@link #lazyLoad()} the first time it becomes visible.
 */
public abstract class LazyBaseFragment<VB extends ViewBinding> extends BaseLazyFragment<VB> {
    /**
     * Set before lazyLoad runs, so an onVisible call made during loading does not start a second
     * load.
     */
    private boolean loaded;

    @Override
    protected void onVisible() {
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    protected void onInvisible() {
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        loaded = false;
        // Subclass cleanup runs before the superclass tears down the view.
        super.onDestroyView();
    }

    protected void lazyLoad() {
    }

    protected void onUserInvisible() {
    }

    protected void releaseResources() {
    }
}
