/*
 * Pure contract with no default behaviour: an implementer supplies each cell view plus the layout
 * id, column count, spacing and padding values.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;

/** Makes the view of one item of a grid, with the grid's layout, column count, spacing and padding. */
public interface ItemViewFactory {
    View createView(LayoutInflater inflater);

    int getLayoutId();

    int getColumnCount();

    int getSpacing();

    int getPadding();
}
