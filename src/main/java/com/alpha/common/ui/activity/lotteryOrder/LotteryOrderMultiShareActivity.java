package com.alpha.common.ui.activity.lotteryOrder;

import com.obrovan.test.BaseActivity;

/**
 * The order multi-share screen, listed in the manifest; nothing in the app opens it. Only what the share
 * dialog calls on it is here: restartTimer, after a share from this screen went through.
 */
public class LotteryOrderMultiShareActivity extends BaseActivity {

    /** No timer runs on this screen as written; nothing to restart. */
    public void restartTimer() {
    }
}
