/*
 * Callback receiving the raw reply of a game-type load, which may be null.
 */
package com.obrovan.test;

/** What GameTypePresenter tells its screen: the game types of a platform (items are PlatformInfo2). */
public interface GameTypeView {
    void onGameTypesLoaded(RedPacketListHolder holder);
}
