/*
 * View callback reporting that an item under a parent index was checked or unchecked.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;

public interface PlayItemCallback extends BaseView {

    void onItemChecked(int parent, int position, boolean checked);
}
