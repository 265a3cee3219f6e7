/*
 * Callbacks the avatar presenter uses to hand the icon list and a save result to the screen.
 */
package com.alpha.common.ui.activity.personalCenter.changeUserIcon;

import com.obrovan.test.HeadImage;

import java.util.List;

public interface ChangeUserIconView {
    /***
     * 图标修改完成
     */
    public void onIconSaved();

    /***
     * 显示图标列表
     */
    public void showIcons(List<HeadImage> iconUrls);
}
