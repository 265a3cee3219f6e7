/*
 * Presenter contract for the avatar screen: load the icon list and save a chosen icon URL, plus
 * lifecycle hooks inherited from BaseView.
 */
package com.alpha.common.ui.activity.personalCenter.changeUserIcon;

import com.obrovan.test.BaseView;

public interface ChangeUserIconPresenter extends BaseView {

    /**
     * 加载图标列表
     */
    void loadIcons();

    /**
     * 保存图标
     *
     * @param url 图标地址
     */
    void saveIcon(String url);
}
