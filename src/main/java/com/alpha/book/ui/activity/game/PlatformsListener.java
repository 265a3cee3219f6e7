/*
 * Receives the loaded platform list; PlatformLoaderImpl calls it only with a non-empty list.
 */
package com.alpha.book.ui.activity.game;

import com.obrovan.test.PlatformInfo;

import java.util.List;

public interface PlatformsListener {
    void onPlatformsLoaded(List<PlatformInfo> platforms);
}
