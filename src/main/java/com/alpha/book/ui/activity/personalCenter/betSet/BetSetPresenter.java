/*
 * Adds nothing to BaseView; BetSetActivity calls its lifecycle hooks on the presenter.
 */
package com.alpha.book.ui.activity.personalCenter.betSet;

import com.obrovan.test.BaseView;

public interface BetSetPresenter extends BaseView {
}
