package com.obrovan.test;

public final class DefaultResIds {

    public static final int defaultImageResId;

    static {
        // A fixed drawable that serves as the default image id.
        defaultImageResId = R.drawable.chegongdao;
    }
}
