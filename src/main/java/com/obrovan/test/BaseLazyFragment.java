/*
 * Maps hide and show changes, pause and resume, and the user-visible hint onto the onVisible and
 * onInvisible hooks that subclasses override, recording the last reported state in userVisible.
 * Resume reports visible only when the fragment is added, not hidden and hinted visible. Pause
 * reports invisible if the fragment is visible or was last reported visible.
 */
package com.obrovan.test;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment基类，在可见性变化时回调 {@link #onVisible()} 和 {@link #onInvisible()}。
 *
 * <ol>
 * <li>{@link #onHiddenChanged(boolean)}</li>
 * <li>{@link #onResume()} 和 {@link #onPause()}</li>
 * <li>{@link #setUserVisibleHint(boolean)}</li>
 * </ol>
 */
public abstract class BaseLazyFragment<T extends ViewBinding> extends BaseBindingFragment<T> {
    protected boolean userVisible;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onVisible();
            // Set after onVisible runs, so during that call userVisible still holds the previous
            // state; setUserVisibleHint sets it before calling the hook instead.
            userVisible = true;
        }else{
            onInvisible();
            userVisible = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible() || userVisible) {
            onInvisible();
            userVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && !isHidden() && getUserVisibleHint()) {
            onVisible();
            userVisible = true;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 本方法可能早于onCreateView函数
        if (!viewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){}
    protected void onInvisible(){}
}
