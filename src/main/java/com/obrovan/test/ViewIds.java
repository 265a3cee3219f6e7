/*
 * Four static aliases of R.id values in a final class. Each holds its R constant, so either can be
 * passed to findViewById.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ViewIds {
    public static final int contentContainer = R.id.contentContainer;
    public static final int contentId = R.id.contentId;
    public static final int popupRoot = R.id.popupRoot;
    public static final int rootId = R.id.rootId;
}
