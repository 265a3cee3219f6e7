/*
 * Actions the game list screen asks of its presenter, plus lifecycle hooks inherited from
 * BaseView.
 */
package com.alpha.common.ui.activity.game;

import com.obrovan.test.BaseView;

public interface GameListPresenter extends BaseView {

    void loadGames(String gameCode, String keyword);

    void setPreselectedCode(String code);

    void requestLaunch(String gameName, String platformId, String gameId, String outH5, String returnUrl, String autoOutH5);
}
