/*
 * Contract pairing the BaseView lifecycle hooks with fetching one entry by id.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.detail;

import com.obrovan.test.BaseView;

public interface HelpDetailPresenter extends BaseView {
void loadDetail(String id);
}
