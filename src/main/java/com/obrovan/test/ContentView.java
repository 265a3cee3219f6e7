/*
 * Wraps one caller-supplied view as overlay content. setHeader, setFooter and setOnKeyListener
 * only store values; createView assembles a new vertical LinearLayout from them each time it runs.
 * Header and footer must therefore be set before createView to appear, while the key listener is
 * read when a key arrives and may change later.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A CenterDialog content made of one given view, between the optional header and footer. */
public class ContentView implements OverlayContent {
    private final View contentView;
    private View header;
    private View footer;
    private View.OnKeyListener keyListener;

    public ContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout must be focusable to receive key events, or its OnKeyListener never fires.
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        // With no listener set, this returns false, so the key event is passed on unhandled.
        layout.setOnKeyListener((v, keyCode, event) -> keyListener != null && keyListener.onKey(v, keyCode, event));
        if (header != null) layout.addView(header);
        // A View can have only one parent, so the content is detached from any earlier layout
        // first; otherwise addView would throw IllegalStateException on a second createView.
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        layout.addView(contentView);
        if (footer != null) layout.addView(footer);
        return layout;
    }

    @Override
    public void setHeader(View header) {
        this.header = header;
    }

    @Override
    public void setFooter(View footer) {
        this.footer = footer;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }
}
