/*
 * View contract with one callback that shows a result, a message and an accuracy flag.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;

public interface ChatResultView extends BaseView {
    void showResult(String current, String cpMessage, boolean isAccurate);
}
