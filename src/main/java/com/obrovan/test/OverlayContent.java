/*
 * createView builds the body; the header, footer and key listener are handed to the content, which
 * decides where they go.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** What a CenterDialog shows: it makes its view, takes a header and a footer, and hears keys (Back). */
public interface OverlayContent {
    View createView(LayoutInflater inflater, ViewGroup parent);

    void setHeader(View header);

    void setFooter(View footer);

    /** The view the content lives in (the list, for a list content). */
    View getContentView();

    void setOnKeyListener(View.OnKeyListener listener);
}
