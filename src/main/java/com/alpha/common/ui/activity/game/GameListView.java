/*
 * Callbacks through which the presenter hands a fetched game list or a launch target back to the
 * screen.
 */
package com.alpha.common.ui.activity.game;

import com.obrovan.test.GameItem;

import java.util.List;

public interface GameListView {

    void showGames(List<GameItem> list, int position);

    void launchGame(String gameName, String url, String launchReturnUrl, String platformId, String outH5, String returnUrl, String autoOutH5, String outJump);
}
