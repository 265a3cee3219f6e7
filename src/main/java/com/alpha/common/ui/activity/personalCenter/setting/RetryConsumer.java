package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.ThrowingConsumer;

/**
 * Fires after the retry delay and fetches the list again from the same base URL.
 */
class RetryConsumer implements ThrowingConsumer<Integer> {
    final LineListCallback callback;

    RetryConsumer(LineListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Integer integer) {
        callback.presenter.loadLineList(callback.baseUrl);
    }
}
