/*
 * Starts loading the platform list; teardown is inherited through BaseView.
 */
package com.alpha.book.ui.activity.game;

import com.obrovan.test.BaseView;

public interface PlatformLoader extends BaseView {
    void loadPlatforms();
}
