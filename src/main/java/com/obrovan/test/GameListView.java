/*
 * Callbacks a game-list screen implements: amount updates, empty, loaded and failed list states,
 * and a launch with its URLs.
 */
package com.obrovan.test;

import java.util.List;

/** What GamePresenter tells GameListFragment. */
public interface GameListView {
    void onAmountChanged(double amount);

    void onLoadEmpty();

    void onListLoaded(List<GameRecord> recordList);

    void onLoadFailed();

    /** A launch URL came back from game/loginGame: its return URL, game and outJump ("1" opens it outside the app). */
    void onLaunchGame(String url, String returnUrl, String gameId, String outJump);
}
