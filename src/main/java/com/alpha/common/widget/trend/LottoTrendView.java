/*
 * A View with one extra boolean, flag, written only through the static, package-private setFlag,
 * so only classes in this package can change it; the (Context, AttributeSet) constructor lets a
 * layout inflate it.
 */
package com.alpha.common.widget.trend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trend chart's view, which a {@link BaseTrendPainter} is made for. Written from its one caller: the painter's
 * constructor sets the view's flag; nothing in the first commit shows more of this view.
 */
public class LottoTrendView extends View
{
    private boolean flag;

    public LottoTrendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    static void setFlag(LottoTrendView view, boolean flag)
    {
        view.flag = flag;
    }
}
