/*
 * Row holder for a lottery icon, holding a frame root with an icon and a badge image.
 */
package com.obrovan.test;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class LotteryIconHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView badge;
    public FrameLayout frame;

    /**
     * The frame becomes the holder's item view. The views are supplied by the caller rather than
     * looked up.
     */
    public LotteryIconHolder(FrameLayout frame, ImageView icon, ImageView badge) {
        super(frame);
        this.frame = frame;
        this.icon = icon;
        this.badge = badge;
    }
}
