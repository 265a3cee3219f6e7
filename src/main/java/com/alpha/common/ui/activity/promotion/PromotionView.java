package com.alpha.common.ui.activity.promotion;

import com.obrovan.test.PromotionItem;

import java.util.List;

/**
 * 活动优惠view
 */
public interface PromotionView {

    /**
     * 显示popup
     */
    void showTypePopup();

    /**
     * list加载完毕
     */
    void onListLoaded(int totalCount, List<PromotionItem> promotionList, boolean more);
}
