/*
 * Callback the detail activity implements to receive one fetched entry.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.detail;

import com.obrovan.test.AdvisoryEssay;

public interface HelpDetailView {
void showDetail(AdvisoryEssay detail);
}
