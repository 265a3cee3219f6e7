/*
 * Holds one app drawable's resource id as a constant default image id.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

public final class DefaultResIds {

    public static final int defaultImageResId;

    static {
        defaultImageResId = R.drawable.chegongdao;
    }
}
