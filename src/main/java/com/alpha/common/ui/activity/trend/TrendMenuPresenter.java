/*
 * Presenter contract for the lottery menu: loadTypes fetches the types it shows.
 */
package com.alpha.common.ui.activity.trend;

import com.obrovan.test.BaseView;

public interface TrendMenuPresenter extends BaseView {
    void loadTypes();
}
