/*
 * A list adapter over a ball list held by reference. Each cell is one TextView inflated from
 * item_lottery_ball, and a TextView the framework offers back is reused.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pk10 draw: one cell per ball (LotteryTrendBuilder.buildBallList), with the ball's text,
 * text colour and background.
 */
public class PK10Adapter extends BaseAdapter {
    private final Context context;
    private final List<LotteryBall> balls;

    public PK10Adapter(Context context, List<LotteryBall> balls) {
        this.context = context;
        // A null list becomes an empty one, so counts and lookups never need a null check.
        this.balls = balls == null ? new ArrayList<>() : balls;
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    @Override
    public LotteryBall getItem(int position) {
        return balls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView. The inflated layout's root must itself
        // be a TextView, or the cast fails.
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_lottery_ball, parent, false);
        LotteryBall ball = balls.get(position);
        text.setText(ball.getText());
        // Zero means none was set, so the colour or background is left unchanged.
        if (ball.getTextColorResId() != 0) text.setTextColor(context.getResources().getColor(ball.getTextColorResId()));
        if (ball.getTextBgResId() != 0) text.setBackgroundResource(ball.getTextBgResId());
        return text;
    }
}
