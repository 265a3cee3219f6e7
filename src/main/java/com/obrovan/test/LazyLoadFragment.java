/*
 * Turns hide/show, pause/resume and user-visible-hint changes into onVisible and onInvisible hooks
 * for subclasses, and records the latest outcome in visibleToUser.
 */
package com.obrovan.test;

public abstract class LazyLoadFragment extends BaseFragment {
    protected boolean visibleToUser;
    /**
     * Only stored and returned here; a parent or subclass decides when to call it.
     */
    private HeightListener heightListener;

    /** Told the height of this fragment's content, so a parent can size the view holding it. */
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    public HeightListener getHeightListener() {
        return heightListener;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
            visibleToUser = true;
        } else {
            onInvisible();
            visibleToUser = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hiding whenever the framework or the flag says the fragment is shown.
        if (isVisible() || visibleToUser) {
            onInvisible();
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && !isHidden()) {
            // Here and in onHiddenChanged the hook runs before the flag changes, so inside
            // onVisible visibleToUser still holds the old value; setUserVisibleHint sets the flag
            // first.
            onVisible();
            visibleToUser = true;
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until viewCreated is true, hint changes go only to super and fire no hooks.
        if (!viewCreated) {
            return;// 如果没有启用懒加载机制，直接返回
        }

        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }
}
