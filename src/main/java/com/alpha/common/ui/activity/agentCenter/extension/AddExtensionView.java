/*
 * Callbacks the add/edit presenter uses to push platform data, rebate labels, the picker and
 * submit results to the screen, all on the main thread.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlatformType;

import java.util.List;

/**
 * 新增推广链接
 **/
public interface AddExtensionView {
    //显示编辑数据
    void showEditMode();

    //显示游戏平台表单
    void showPlatformInfo(PlatformInfo platformInfo);

    //显示返点/奖金组选择列表
    void showRebateOptions(List<String> rebateOptions);

    /**
     * Called with the first platform's name when no platform code was preset.
     */
    void showPlatformName(String platformName);

    //显示游戏平台选择下拉框
    void showPlatformPicker(List<PlatformType> platformItems,
                            int selectedIndex);

    //显示推广码生成的二维码
    void showQrCode(String expandQrCode);

    //显示新增/编辑成功
    void showSubmitSuccess();
}
