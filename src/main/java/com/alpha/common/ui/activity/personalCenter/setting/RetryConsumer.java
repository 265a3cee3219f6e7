/*
 * Fires when a delayed retry timer ends and reloads the line list from the base URL the failing
 * callback used.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import io.reactivex.functions.Consumer;


class RetryConsumer implements Consumer<Integer> {
    final LineListCallback callback;

    RetryConsumer(LineListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Integer integer) {
        callback.presenter.loadLineList(callback.baseUrl);
    }
}
