package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.AppConfig;
import com.obrovan.test.ThrowingConsumer;

import java.util.Set;

/**
 * Persists the URLs of a fetched line list as the saved line set used by switchLine.
 */
class SaveLinesConsumer implements ThrowingConsumer<Set<String>> {
    final LineListCallback callback;

    SaveLinesConsumer(LineListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Set<String> urlSet) {
        AppConfig.lines.put(urlSet, callback.presenter.context);
    }
}
