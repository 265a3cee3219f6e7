/*
 * Declares the presenter for the add/edit promotion-link screen. Setters seed the platform code,
 * edit mode, index and item before loading. The load methods fetch the platform data, the getters
 * read the current platform selection, and submitExtension sends the form.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import com.obrovan.test.BaseView;
import com.obrovan.test.ExtensionItem;
import com.obrovan.test.BonusGroup;

/**
 * 新增游戏推广链接
 **/
public interface AddExtensionPresenter extends BaseView {
    //设置游戏平台编码
    void setPlatformCode(String platformCode);

    //设置编辑模式
    void setEditMode(boolean editMode);

    //设置选中游戏平台下标
    void setSelectedIndex(int selectedIndex);

    //设置推广链接编辑数据
    void setExpandData(ExtensionItem expandData);

    //加载游戏平台数据
    void loadPlatformInfo();

    /**
     * Fetches the selectable platforms; when the flag is true, the picker opens once they arrive.
     */
    void loadTypes(boolean isPlatformPicker);

    //获取选择平台编号
    String getPlatformCode2();

    //获取选择的平台名称
    String getPlatformName2();

    void showPlatformPicker();

    //提交添加推广码信息数据
    void submitExtension(String expandCode, String type, String status,
                         String bonusGroupName, String platformCode);

    //计算返点/奖金组选择列表
    void buildRebateOptions(BonusGroup minRebateItem, BonusGroup maxRebateItem, int gapInBonuses);
}
