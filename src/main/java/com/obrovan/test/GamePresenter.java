/*
 * Contract for asking the launch URL of a game, or of a platform when no game is chosen.
 */
package com.obrovan.test;

/** Gets the launch URL of a game, or of a platform's lobby, for GameListFragment. */
public interface GamePresenter {
    void loadGameUrl(String platformId, String gameId, String typeCode);

    void enterPlatform(String platformId);
}
