/*
 * Changes only how a ball's label is built; everything else comes from BallAdapter.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

/**
 * The balls of a row whose odds sit inside the cell, beside the number.
 */
public class RateAdapter extends BallAdapter {

    public RateAdapter(Context context) {
        super(context);
    }

    @Override
    protected String label(BallEntity ball) {
        // With text "7" and odds "9.8" the label is "7  9.8", with two spaces between. Null or
        // empty odds leave just the text.
        return TextUtils.isEmpty(ball.getOdds()) ? ball.getText() : ball.getText() + "  " + ball.getOdds();
    }
}
