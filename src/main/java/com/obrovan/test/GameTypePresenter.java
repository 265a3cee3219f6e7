/*
 * Contract for loading the game types of one platform code.
 */
package com.obrovan.test;

/** Loads the game types of one platform for GameMoreDetailActivity. */
public interface GameTypePresenter extends BaseView {
    void loadGameTypes(String platformCode);
}
