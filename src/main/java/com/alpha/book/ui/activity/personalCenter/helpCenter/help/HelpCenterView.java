/*
 * Callbacks the help center activity implements. The ArrayList types match what
 * Bundle.putParcelableArrayList accepts.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import com.obrovan.test.HelpGuide;
import com.obrovan.test.AdvisoryEssay;

import java.util.ArrayList;

public interface HelpCenterView {
void showCategories(ArrayList<HelpGuide> arrayList);

void showArticles(ArrayList<AdvisoryEssay> arrayList);
}
