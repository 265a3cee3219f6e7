/*
 * Presenter contract with BaseView lifecycle hooks plus loading the help categories.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import com.obrovan.test.BaseView;

public interface HelpCenterPresenter extends BaseView {
void loadCategories();
}
