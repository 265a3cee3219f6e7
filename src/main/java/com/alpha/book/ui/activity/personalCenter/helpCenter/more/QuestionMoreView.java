/*
 * Callback through which the presenter hands back a page of questions, the server total, and
 * whether to append the rows.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.more;

import com.obrovan.test.AdvisoryEssay;

import java.util.List;

public interface QuestionMoreView {

    void showQuestions(int total, List<AdvisoryEssay> questions, boolean loadMore);
}
