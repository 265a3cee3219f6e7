package com.alpha.common.ui.activity.promotion;

import com.obrovan.test.DiscountActivity;

/**
 * 优惠详情view
 */
public interface PromotionDetailView {

    /**
     * 显示详情
     */
    void showDetail(DiscountActivity promotionDetail);

    /**
     * 重新请求
     */
    void request();
}
