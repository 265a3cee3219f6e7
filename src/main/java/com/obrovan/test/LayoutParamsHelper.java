/*
 * Builds full-width RelativeLayout params whose height is a fixed fraction of the screen width.
 */
package com.obrovan.test;

import android.content.Context;
import android.widget.RelativeLayout;

public class LayoutParamsHelper {

    public static RelativeLayout.LayoutParams createBannerLayoutParams(final Context context) {
        // The int cast truncates the product: a screen 1080px wide gives a height of 398px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth(context) * 0.3688853247794707));
        return layoutParams;
    }
}
