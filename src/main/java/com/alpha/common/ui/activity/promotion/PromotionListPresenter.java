package com.alpha.common.ui.activity.promotion;

import com.obrovan.test.BaseView;

/**
 * 活动优惠列表presenter
 */
public interface PromotionListPresenter extends BaseView {

    /**
     * 加载活动类型
     */
    void loadPromotionTypes();

    /**
     * 加载活动列表
     */
    void loadPromotions(int page, int size, boolean loadMore);

    /**
     * 设置平台类型
     */
    void setPlatformType(String type);
}
