/*
 * Constants holding four fixed numeric resource ids together with one layout id taken from the
 * generated R class.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/**
 * 资源ID
 */
public final class ResourceIds {

    public static final int firstResId = 2131493109;
    public static final int secondResId = 2131493133;
    public static final int thirdResId = 2131493134;
    public static final int fourthResId = 2131493140;
    public static final int popupLayout = R.layout.popup_layout;
}
