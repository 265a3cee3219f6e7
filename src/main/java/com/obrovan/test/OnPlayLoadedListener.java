/*
 * Callback that receives loaded bet record summaries along with a title and a catalog.
 */
package com.obrovan.test;

import java.util.List;

/**
 * Play loaded listener.
 */
public interface OnPlayLoadedListener {
    void onPlayLoaded(List<BetRecordData> summaries, String title, String catalog);
}
