package com.obrovan.test;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Sets up a CenterDialog: its content, where it sits (gravity, width, margins), its backgrounds, whether Back or a
 * touch outside cancels it, and who hears taps and its dismissal.
 */
public class CenterDialogBuilder {
    private final Context context;
    private OverlayContent viewStrategy;
    private int gravity = Gravity.BOTTOM;
    private boolean expanded;
    private int contentBackgroundResource;
    private int overlayBackgroundResource = android.R.color.transparent;
    private int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int contentHeight;
    private boolean cancelable = true;
    private final int[] margin = new int[4];
    private final int[] padding = new int[4];
    private DismissListener2 dismissListener;
    private ViewClickListener viewClickListener;

    public CenterDialogBuilder(Context context) {
        this.context = context;
    }

    public CenterDialogBuilder setContentHolder(OverlayContent holder) {
        this.viewStrategy = holder;
        return this;
    }

    public CenterDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** An expanded dialog fills the height left to it; otherwise it wraps its content. */
    public CenterDialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public CenterDialogBuilder setContentBackgroundResource(int resource) {
        this.contentBackgroundResource = resource;
        return this;
    }

    public CenterDialogBuilder setOverlayBackgroundResource(int resource) {
        this.overlayBackgroundResource = resource;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams size (-1 match, -2 wrap). */
    public CenterDialogBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams size; it overrides setExpanded. */
    public CenterDialogBuilder setHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public CenterDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** A touch outside the content dismisses the dialog; the dialog keeps this and back dismissal under one flag. */
    public CenterDialogBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.cancelable = outsideTouchable;
        return this;
    }

    public CenterDialogBuilder setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        return this;
    }

    public CenterDialogBuilder setOnDismissListener(DismissListener2 listener) {
        this.dismissListener = listener;
        return this;
    }

    public CenterDialogBuilder setOnClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
        return this;
    }

    public CenterDialog create() {
        CenterDialog dialog = new CenterDialog(this);
        if (contentBackgroundResource != 0) viewStrategy.getContentView().setBackgroundResource(contentBackgroundResource);
        return dialog;
    }

    Context getContext() {
        return context;
    }

    OverlayContent getViewStrategy() {
        return viewStrategy;
    }

    ItemClickListener4 getItemClickListener() {
        return null;
    }

    ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    DismissListener2 getDismissListener() {
        return dismissListener;
    }

    OutsideTouchListener getOutsideClickListener() {
        return null;
    }

    BackListener getBackListener() {
        return null;
    }

    boolean isDismissOnBack() {
        return cancelable;
    }

    FrameLayout.LayoutParams getOuterLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    int getBackgroundResource() {
        return overlayBackgroundResource;
    }

    FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(contentWidth, contentHeight != 0 ? contentHeight : expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    Animation getInAnimation() {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    }

    Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
    }

    View getHeader() {
        return null;
    }

    View getFooter() {
        return null;
    }

    BaseAdapter getAdapter() {
        return null;
    }

    int[] getPadding() {
        return padding;
    }

    int[] getMargin() {
        return margin;
    }

    boolean isSwipeEnabled() {
        return false;
    }

    int getDefaultContentHeight() {
        return 0;
    }
}
