/*
 * Presenter contract: BaseView lifecycle hooks plus paged question loading with an append flag.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.more;

import com.obrovan.test.BaseView;

public interface QuestionMorePresenter extends BaseView {

    void loadQuestions(int page, int size, boolean loadMore);
}
