/*
 * Callback through which the guide screen receives the loaded guide groups.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.guide;

import com.obrovan.test.HelpGuideGroup;

import java.util.List;

public interface GuideDetailView {
void showGuides(List<HelpGuideGroup> list);
}
