/*
 * Copies the three child views out of an ItemBallBinding into final fields once, at construction,
 * so callers can reach them without keeping the binding.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one ball cell (ItemBallBinding) of RecentLotteryAdapter: the number and its
 * zodiac as text or image.
 */
public class BallViewHolder {
    public final TextView ballView;
    public final TextView zodiacText;
    public final ImageView zodiacImage;

    public BallViewHolder(ItemBallBinding binding) {
        ballView = binding.ballView;
        zodiacText = binding.zodiacText;
        zodiacImage = binding.zodiacImage;
    }
}
