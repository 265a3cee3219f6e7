package com.obrovan.test;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Menu container contract. The background drawable may be null, as annotated.
 */
public interface MenuHost {

    /**
     * 判断菜单是否被打开
     */
    boolean isMenuOpened();

    /**
     * 设置菜单背景
     */
    void setBackgroundDrawable(@Nullable Drawable d);

    /**
     * 设置阴影填充
     *
     * @param left   左填充
     * @param top    上填充
     * @param right  右填充
     * @param bottom 底部填充
     */
    void setShadowPadding(int left, int top, int right, int bottom);
}
