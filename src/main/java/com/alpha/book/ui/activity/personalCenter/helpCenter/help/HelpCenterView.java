package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import com.obrovan.test.HelpCategory;
import com.obrovan.test.HelpDetail;

import java.util.ArrayList;

/**
 * Receives categories first, then the article list, as separate calls.
 */
public interface HelpCenterView {
void showCategories(ArrayList<HelpCategory> arrayList);

void showArticles(ArrayList<HelpDetail> arrayList);
}
