/*
 * Callback through which the presenter hands a loaded page of balance entries back to the screen.
 */
package com.alpha.common.ui.activity.personalCenter.accountDetail;

import com.obrovan.test.BalanceDetail;

import java.util.List;

public interface AccountDetailView {

    void onDetailsLoaded(int total, List<BalanceDetail> rows, boolean append);

}
