package com.alpha.common.ui.activity.promotion;

import com.obrovan.test.BaseView;

/**
 * 优惠详情presenter
 */
public interface PromotionDetailPresenter extends BaseView {

    /**
     * 加载详情
     */
    void loadDetail(String promotionId);

    /**
     * 确认领取
     */
    void confirmPrize(String promotionId);
}
