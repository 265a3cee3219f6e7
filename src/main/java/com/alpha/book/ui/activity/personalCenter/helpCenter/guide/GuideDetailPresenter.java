/*
 * Presenter contract with BaseView lifecycle hooks plus loading guides for a category.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.guide;

import com.obrovan.test.BaseView;

public interface GuideDetailPresenter extends BaseView {
void loadGuides(String categoryId);
}
