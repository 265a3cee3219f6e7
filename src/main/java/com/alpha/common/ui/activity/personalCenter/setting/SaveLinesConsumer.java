/*
 * Stores the line URLs, collected in the background by LineListCallback, in AppConfig.serverLinks;
 * switchLine later reads them to pick fallback lines.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import com.obrovan.test.AppConfig;

import java.util.Set;
import io.reactivex.functions.Consumer;

class SaveLinesConsumer implements Consumer<Set<String>> {
    final LineListCallback callback;

    SaveLinesConsumer(LineListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Set<String> urlSet) {
        AppConfig.serverLinks.put(urlSet, callback.presenter.context);
    }
}
