/*
 * Packs a fragment, a context and a parameter map so SlipPresenter.fetch can run later as a
 * Callable, for example on an executor; call returns fetch's string result and propagates its
 * exceptions.
 */
package com.obrovan.test;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class SlipPresenterImpl implements Callable {
    final ChatRoomFragment source;
    final Context context;
    final HashMap params;

    SlipPresenterImpl(ChatRoomFragment source, Context context, HashMap params) {
        this.source = source;
        this.context = context;
        this.params = params;
    }

    public String load() throws Exception {
        return SlipPresenter.fetch(this.source, this.context, this.params);
    }

    @Override
    public Object call() throws Exception {
        return this.load();
    }
}
