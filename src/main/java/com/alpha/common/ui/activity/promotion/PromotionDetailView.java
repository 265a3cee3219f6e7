package com.alpha.common.ui.activity.promotion;

import com.obrovan.test.PromotionDetail;

/**
 * 优惠详情view
 */
public interface PromotionDetailView {

    /**
     * 显示详情
     */
    void showDetail(PromotionDetail promotionDetail);

    /**
     * 重新请求
     */
    void request();
}
