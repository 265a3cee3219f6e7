/*
 * Shows a popup inside an activity's content frame rather than a separate window. The constructor
 * inflates the popup layout unattached, builds its body through an OverlayContent provider, and
 * wires click, outside-touch and optional slide handling. show adds the popup view with the enter
 * animation; dismiss plays the exit animation, removes the view once it ends and then notifies the
 * dismiss listener. The animating flag, shared by dismiss and its posted removal, makes further
 * dismiss calls return early while an exit is running.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class OverlayPopup {
    private final ViewGroup decorView;
    /**
     * Attached to the root only when cancelable; on finger-down it reports the cancel and
     * dismisses, and it returns false so the touch is not consumed.
     */
    private final View.OnTouchListener maskTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (outsideCancelListener != null) {
                    outsideCancelListener.setCallback(OverlayPopup.this);
                }
                dismiss();
            }
            return false;
        }
    };
    private final Animation exitAnimation;
    private final ViewGroup popupView;
    private final ViewGroup contentView;
    private final CancelListener outsideCancelListener;
    private final Animation enterAnimation;
    private final DismissListener dismissListener;
    private final AdapterItemClickListener itemClickListener;
    private final ItemClickListener viewClickListener;
    private final OverlayContent contentProvider;
    private final boolean cancelable;
    private final BackPressListener backPressListener;
    /**
     * True from the start of an exit animation until the posted removal runs.
     */
    private boolean animating;

    OverlayPopup(DialogBuilder builder) {
        LayoutInflater layoutInflater = LayoutInflater.from(builder.getContext());
        Activity activity = (Activity) builder.getContext();
        contentProvider = builder.getDialogAdapter();
        // Each field's role follows from its use below, not from the builder getter that fills it:
        // itemClickListener gets adapter item clicks, viewClickListener view clicks,
        // dismissListener the end of removal, outsideCancelListener the cancel report and
        // backPressListener the back key.
        itemClickListener = builder.getDismissListener();
        viewClickListener = builder.getCancelListener();
        dismissListener = builder.getClickListener();
        outsideCancelListener = builder.getExpandListener();
        backPressListener = builder.getScrollListener();
        cancelable = builder.isCancelable();
        // This is the activity's content frame found by android.R.id.content; the popup is added
        // to it and looked up in it.
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflating against the content frame with attachToRoot false gives parent-based layout
        // params without adding the view; show attaches it later.
        popupView = (ViewGroup) layoutInflater.inflate(ResourceIds.popupLayout, decorView, false);
        popupView.setLayoutParams(builder.buildMarginLayoutParams());
        popupView.findViewById(ViewIds.rootId).setBackgroundResource(builder.getThemeRes());
        contentView = (ViewGroup) popupView.findViewById(ViewIds.contentId);
        contentView.setLayoutParams(builder.getLayoutParams());

        exitAnimation = builder.getExitAnimation();
        enterAnimation = builder.getEnterAnimation();
        // Must run before bindSlideTouch, because the slide handler is attached to the view the
        // content provider creates here.
        setupLayout(layoutInflater, builder.getFooterView(), builder.getHeaderView(), builder.getAdapter(), builder.getPaddings(),
                builder.resolveMargins());
        bindOutsideTouch();
        if (builder.isExpanded()) {
            bindSlideTouch(activity, builder.getMaxHeight(), builder.getLayoutParams().gravity);
        }
    }

    /**
     * Visits children from last to first and then the view itself, so every id-bearing view in the
     * subtree gets the click relay; a null root is accepted for absent header or footer views.
     */
    private void bindClickRecursively(View v) {
        if (v == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                bindClickRecursively(vg.getChildAt(i));
            }
        }

        bindClickListener(v);
    }

    private View buildContent(LayoutInflater layoutInflater, View view, View view2, BaseAdapter baseAdapter) {
        View contentView = contentProvider.createView(layoutInflater, popupView);
        if (contentProvider instanceof ContentView) {
            bindClickRecursively(contentView);
        }
        bindClickRecursively(view);
        contentProvider.setFooterView(view);
        bindClickRecursively(view2);
        contentProvider.setHeaderView(view2);
        // The adapter and the item relay are set only when an adapter is given and the provider is
        // a ListAdapterView; otherwise baseAdapter is ignored.
        if (baseAdapter != null && contentProvider instanceof ListAdapterView) {
            final ListAdapterView adapterView = (ListAdapterView) contentProvider;
            adapterView.setAdapter(baseAdapter);
            adapterView.setItemListener(new OnItemClickListener() {
                public void onItemClick(Object obj, View view, int i) {
                    if (itemClickListener == null) {
                        return;
                    }
                    OverlayPopup.this.itemClickListener.onItemClick(OverlayPopup.this, obj, view, i);
                }
            });
        }
        return contentView;
    }

    private void bindOutsideTouch() {
        if (!cancelable) {
            return;
        }

        popupView.findViewById(ViewIds.rootId).setOnTouchListener(maskTouchListener);
    }

    private void setupLayout(LayoutInflater layoutInflater, View view, View view2, BaseAdapter baseAdapter, int[] padArr,
                             int[] marginArr) {
        View contentView = buildContent(layoutInflater, view, view2, baseAdapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Both arrays are read as left, top, right, bottom and need at least four entries; margins
        // go on the created view, while padding goes on the provider's view.
        params.setMargins(marginArr[0], marginArr[1], marginArr[2], marginArr[3]);
        contentView.setLayoutParams(params);
        getListView().setPadding(padArr[0], padArr[1], padArr[2], padArr[3]);
        this.contentView.addView(contentView);
    }

    private void bindSlideTouch(Activity activity, int maxHeight, int gravity) {
        // Usable height excludes the status bar: a 1920-pixel display with a 60-pixel status bar
        // gives 1860, and a maxHeight of 0 then becomes 1860 * 2 / 5 = 744.
        int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight() - DisplayUtils.getStatusBarHeight(activity);
        // 0 means no explicit height: fall back to two fifths of the usable screen height
        if (maxHeight == 0) {
            maxHeight = contentHeight * 2 / 5;
        }

        View targetView = contentProvider.getView();
        // Slide handling applies only to list-like provider views; for any other view no touch
        // listener is attached.
        if (!(targetView instanceof AbsListView)) {
            return;
        }

        targetView.setOnTouchListener(TouchSlideHelper.createTouchListener(activity, (AbsListView) targetView, contentView, gravity, contentHeight, maxHeight));
    }

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }

    private void showView(View rootView) {
        decorView.addView(rootView);
        contentView.startAnimation(enterAnimation);
        contentView.requestFocus();
        contentProvider.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled. It is reported to backPressListener when one
                // exists, cancels only when cancelable, and is consumed either way.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }

                if (backPressListener != null) {
                    backPressListener.onBackPressed(OverlayPopup.this);
                }
                if (cancelable) {
                    cancel(OverlayPopup.this);
                }

                return true;
            }
        });
    }

    private void bindClickListener(View v) {
        if (v.getId() == View.NO_ID) {
            return;
        }
        // AdapterView rejects setOnClickListener with a RuntimeException, so adapter views are
        // skipped, as are views without an id.
        if (v instanceof AdapterView) {
            return;
        }
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (viewClickListener == null) {
                    return;
                }
                viewClickListener.onViewClick(OverlayPopup.this, v);
            }
        });
    }

    public void dismiss() {
        if (animating) {
            return;
        }
        // The listener is set before the exit starts, and removal is posted to the frame's queue
        // rather than done inside the animation callback.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(popupView);
                        animating = false;
                        if (dismissListener == null) {
                            return;
                        }
                        dismissListener.onDismiss(OverlayPopup.this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(exitAnimation);
        // Set after starting the exit, so dismiss or cancel calls made during the animation return
        // early.
        animating = true;
    }

    public View findContentViewById(int i) {
        return contentView.findViewById(i);
    }

    public View getListView() {
        return contentProvider.getView();
    }

    public boolean isShowing() {
        // True while any view with the root id is inside the content frame, which holds from
        // showView until the posted removal runs.
        return decorView.findViewById(ViewIds.rootId) != null;
    }

    public void cancel(OverlayPopup overlayPopup) {
        // Reports the cancel with this popup, not the passed argument, before dismissing.
        if (outsideCancelListener != null) {
            outsideCancelListener.setCallback(OverlayPopup.this);
        }
        dismiss();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        showView(popupView);
    }

}
