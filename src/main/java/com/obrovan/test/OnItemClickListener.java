/*
 * The item arrives as Object, so receivers must cast it.
 */
package com.obrovan.test;

import android.view.View;

/** A tapped item of a list content. */
public interface OnItemClickListener {
    void onItemClick(Object item, View view, int position);
}
