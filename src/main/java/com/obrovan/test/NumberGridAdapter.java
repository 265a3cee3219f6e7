/*
 * Adds no behaviour to BallAdapter; the constructor only passes the context on.
 */
package com.obrovan.test;

import android.content.Context;

/**
 * The balls of a row shown as a plain number grid (rows with showGrid); picking works as in
 * BallAdapter.
 */
public class NumberGridAdapter extends BallAdapter {

    public NumberGridAdapter(Context context) {
        super(context);
    }
}
