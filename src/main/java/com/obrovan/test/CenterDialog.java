/*
 * Builds a popup from a CenterDialogBuilder and shows it by adding the inflated layout directly
 * into the host Activity's content view, not into a separate window. The constructor copies
 * listeners and options from the builder and inflates the popup. It lets the view strategy create
 * the body, wires click, item, outside-touch and optional swipe handling, and stores the show and
 * hide animations. show adds the popup and animates it in. dismiss animates it out and removes it
 * afterwards, and the dismissing flag blocks overlapping dismissals. Every listener receives this
 * dialog, so callers can act on it from callbacks.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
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

public class CenterDialog {
    /**
     * Supplies the body view and receives the header, footer, adapter and key listener; its
     * concrete type decides which extra wiring buildContent does.
     */
    private final OverlayContent viewStrategy;
    private final ItemClickListener4 itemClickListener;
    private final ViewClickListener viewClickListener;
    private final DismissListener2 dismissListener;
    private final OutsideTouchListener outsideClickListener;
    private final BackListener backListener;
    private final boolean dismissOnBack;
    private final ViewGroup contentView;
    private final ViewGroup popupView;
    private final ViewGroup containerView;
    private final Animation hideAnimation;
    private final Animation showAnimation;

    /**
     * True from the start of the hide animation until the posted removal runs; while it is set,
     * further dismiss calls are ignored.
     */
    private boolean dismissing;

    /**
     * Installed on the popup root by setTouchOutside. Because the root is a parent, Android hands
     * it a touch only when no child view consumed the ACTION_DOWN, so taps on clickable content do
     * not dismiss. Returning false leaves the event unconsumed, so later events of the same
     * gesture are not delivered here.
     */
    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if(outsideClickListener != null){
                    // The cancel callback runs before dismiss starts the hide animation.
                    outsideClickListener.onCancel(CenterDialog.this);
                }
                dismiss();
            }

            return false;
        }
    };

    /**
     * Package-private, so instances come through the builder. The builder's context is cast to
     * Activity, and any other Context throws ClassCastException. Fields are assigned before
     * attachContent because buildContent reads viewStrategy, popupView and itemClickListener, and
     * containerView must exist before the body is added to it.
     */
    CenterDialog(CenterDialogBuilder dialogBuilder) {

        LayoutInflater layoutInflater = LayoutInflater.from(dialogBuilder.getContext());
        Activity activity = (Activity) dialogBuilder.getContext();
        viewStrategy = dialogBuilder.getViewStrategy();
        itemClickListener = dialogBuilder.getItemClickListener();
        viewClickListener = dialogBuilder.getViewClickListener();
        dismissListener = dialogBuilder.getDismissListener();
        outsideClickListener = dialogBuilder.getOutsideClickListener();
        backListener = dialogBuilder.getBackListener();
        dismissOnBack = dialogBuilder.isDismissOnBack();
        contentView = (ViewGroup) activity.getWindow()
                .getDecorView().findViewById(android.R.id.content);

        // Inflating with contentView as parent but attachToRoot false only gives the layout
        // parameters a parent type; the popup is attached later in showView.
        popupView = (ViewGroup) layoutInflater.inflate(ResourceIds.popupLayout, contentView, false);
        popupView.setLayoutParams(dialogBuilder.getOuterLayoutParams());
        /*
         * 设置弹窗的背景色, 这个背景色是囊括整个弹窗的背景色
         */
        popupView.findViewById(ViewIds.popupRoot).setBackgroundResource(dialogBuilder.getBackgroundResource());
        containerView = (ViewGroup) popupView.findViewById(ViewIds.contentContainer);
        containerView.setLayoutParams(dialogBuilder.getContainerLayoutParams());

        hideAnimation = dialogBuilder.getOutAnimation();
        showAnimation = dialogBuilder.getInAnimation();

        // The padding and margin arrays are read at indexes 0 to 3, so each must hold at least
        // four values.
        attachContent(layoutInflater//
                , dialogBuilder.getHeader()//
                , dialogBuilder.getFooter()//
                , dialogBuilder.getAdapter()//
                , dialogBuilder.getPadding()//
                , dialogBuilder.getMargin()//
        );
        setTouchOutside();

        // Swipe handling is optional, and it takes effect only when the strategy's content view is
        // an AbsListView.
        if (dialogBuilder.isSwipeEnabled()) {
            attachSwipeListener(activity, dialogBuilder.getDefaultContentHeight(), dialogBuilder.getContainerLayoutParams().gravity);
        }
    }

    //  给 内容的 某一个子view做 点击事件拦截
    private void attachClickListeners(View view) {
        // Walks the tree depth-first, children from last to first, and handles each view after its
        // children; a null header or footer stops here.
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            //遍历 所有的子View， 给其设置点击事件 拦截
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                attachClickListeners(viewGroup.getChildAt(i));
            }
        }

        //  对 该子View 设置点击事件拦截
        setClickListenerIfNeeded(view);
    }

    /**
     * 选择内容适配器
     */
    private View buildContent(LayoutInflater inflater, View header, View footer, BaseAdapter adapter) {
        //根据 对应的适配器呈现内容
        View content = viewStrategy.createView(inflater, popupView);

        // Only a ContentView strategy gets click interception on its body; the header and footer
        // below are wired for every strategy.
        if (viewStrategy instanceof ContentView) {
            // 给一些点击事件拦截
            attachClickListeners(content);
        }

        //给头部 view 设置点击事件
        attachClickListeners(header);
        //设置头部
        viewStrategy.setHeader(header);
        //给底部 view 设置点击事件
        attachClickListeners(footer);
        //设置底部
        viewStrategy.setFooter(footer);

        // A null adapter, or a strategy that is not a ListAdapterView, leaves the list unbound and
        // its item clicks unreported.
        if (adapter != null && viewStrategy instanceof ListAdapterView) {
            ListAdapterView listAdapterView = (ListAdapterView) viewStrategy;
            listAdapterView.setAdapter(adapter);
            listAdapterView.setItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    // Item clicks are forwarded with this dialog as the first argument; with no
                    // listener they are dropped.
                    if (itemClickListener == null) return;
                    itemClickListener.onItemClick(CenterDialog.this, item, view, position);
                }
            });
        }

        return content;
    }

    private void setTouchOutside() {
        // Outside-touch dismissal is tied to the same dismissOnBack flag as back-key dismissal, so
        // when it is false neither a tap on the root nor the back key closes the dialog.
        if (!dismissOnBack) {
            return;
        }

        final View touchView = popupView.findViewById(ViewIds.popupRoot);
        touchView.setOnTouchListener(outsideTouchListener);
    }

    /**
     * 设置
     * @param padding         内容View 的内边距
     * @param containerMargin
     */
    private void attachContent(LayoutInflater layoutInflater, View header, View footer, BaseAdapter adapter, int[] padding, int[] containerMargin) {
        //呈现   对应的布局
        View rootView = buildContent(layoutInflater, header, footer, adapter);
        // The body fills the container minus the margins, which are given in left, top, right,
        // bottom order.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.setMargins(containerMargin[0], containerMargin[1], containerMargin[2], containerMargin[3]);

        rootView.setLayoutParams(lp);

        //给需要展示的 内容View  设置内边距。
        getAdapterView().setPadding(padding[0], padding[1], padding[2], padding[3]);
        containerView.addView(rootView);
    }

    private void attachSwipeListener(Activity activity, int defaultHeight, int gravity) {
        // Screen height in pixels excludes the status bar. With no builder default, the top margin
        // is two fifths of it. For example, a 1920 px display with a 72 px status bar gives 1848,
        // and 1848 * 2 / 5 = 739 after integer division. Multiplying before dividing keeps the
        // precision.
        Display display = activity.getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation") int screenHeight = display.getHeight() - StatusBarHelper.getStatusBarHeight(activity);
        int topMargin = defaultHeight == 0 ? screenHeight * 2 / 5 : defaultHeight;
        View handler = viewStrategy.getContentView();
        // Dragging is supported only for list-type content; any other content gets no swipe
        // listener.
        if (!(handler instanceof AbsListView)) return;
        AbsListView listView = (AbsListView) handler;
        // The listener is attached to the list but is also given containerView, the gravity, the
        // screen height and the top margin.
        View.OnTouchListener swipeListener = DragCollapseListener.create(activity, listView, containerView
                , gravity, screenHeight, topMargin);
        handler.setOnTouchListener(swipeListener);
    }

    /**
     * The only public way to start, since the constructor is package-private and takes the
     * builder.
     */
    public static CenterDialogBuilder create(Context context) {
        return new CenterDialogBuilder(context);
    }


    //返回按钮 监听事件
    private void showView(final View popupView) {
        // The popup is added as the last child of the content view, so it draws above the
        // Activity's own views.
        contentView.addView(popupView);
        containerView.startAnimation(showAnimation);
        // Focus is needed so the key listener below receives the back key.
        containerView.requestFocus();//获得焦点，以监听 返回事件

        viewStrategy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled. Returning true consumes it even when
                // dismissOnBack is false, and in that case only backListener reacts.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (backListener != null) {
                        backListener.onBackPressed(CenterDialog.this);
                    }
                    if (dismissOnBack) {
                        onBackDismiss(CenterDialog.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    private void setClickListenerIfNeeded(View view) {
        // Views without an id get no listener, so each view this path reports to viewClickListener
        // has an id.
        if (view.getId() == View.NO_ID) {
            return;
        }
        // 去掉 子View 是 条目的 点击事件拦截
        if (view instanceof AdapterView<?>) {
            return;
        }
        // setOnClickListener also makes the view clickable, so it consumes touches that would
        // otherwise fall through to the root's outside-touch listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener == null) return;
                viewClickListener.onClick(CenterDialog.this, view);
            }
        });
    }

    public void dismiss() {

        // Repeated calls while the hide animation runs return here, so the listener is not
        // replaced and dismissListener fires once.
        if(dismissing){
            return;
        }
        // A fresh animation listener is set on each dismiss, replacing the previous one on the
        // shared Animation object.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted, so it runs on a later pass of the UI thread's message queue
                // rather than inside the animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        contentView.removeView(popupView);
                        // Cleared only after removal, so the same dialog can be shown and
                        // dismissed again.
                        dismissing = false;
                        if (dismissListener != null) {
                            dismissListener.onDismiss(CenterDialog.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerView.startAnimation(hideAnimation);
        dismissing = true;
    }

    public View findViewById2(int id) {
        // Searches only inside the container, so views of the outer popup layout that lie outside
        // it are not found.
        return containerView.findViewById(id);
    }

    public ViewGroup getPopupView() {
        return popupView;
    }

    /**
     * The strategy's content view: attachContent pads it, and attachSwipeListener checks it for
     * AbsListView.
     */
    public View getAdapterView() {
        return viewStrategy.getContentView();
    }

    public boolean isShowing() {
        // True whenever any view with the popup root id is under the content view, which includes
        // popups of other dialogs inflated from the same layout.
        final View oldView = contentView.findViewById(ViewIds.popupRoot);
        return oldView != null;
    }

    /**
     * The popup parameter is not read; this dialog itself is reported to outsideClickListener
     * before dismissing.
     */
    public void onBackDismiss(CenterDialog popup) {

        if(outsideClickListener != null){
            outsideClickListener.onCancel(CenterDialog.this);
        }

        dismiss();
    }

    public void show() {
        // Adding a view that already has a parent throws, so a popup that is already visible
        // returns here.
        if (isShowing()) {
            return;
        }

        showView(popupView);

    }
}
