/*
 * View holder whose icon, title and subtitle views are handed in by the caller rather than looked
 * up here, so the adapter can fill them directly.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class IconTextHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public IconTextHolder(View view, ImageView icon, TextView title, TextView subtitle) {
        super(view);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
