/*
 * Presenter contract for the gift screen: loading courtesy conditions and paged records,
 * exchanging a courtesy, and exposing the anti-cheat flag.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import com.obrovan.test.BaseView;

public interface GiftPresenter extends BaseView {
    void loadCourtesyList(int position, String courtesyId);
    boolean isAntiCheatEnabled();
    void loadCourtesyRecords(int current, int size, boolean antiCheatEnabled);
    void exchangeCourtesy(int position, String courtesyId, String conditionId, String type, String ydtoken);
}
