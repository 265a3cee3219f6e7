package com.obrovan.test;

import android.view.View;

/** A tapped item of a CenterDialog's list. */
public interface ItemClickListener4 {
    void onItemClick(CenterDialog dialog, Object item, View view, int position);
}
