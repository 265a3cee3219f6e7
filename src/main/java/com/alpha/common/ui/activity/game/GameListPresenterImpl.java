/*
 * Fetches the game list and game launch details from the remote API and reports the results to a
 * GameListView. loadGames posts the category code and keyword, scans the response for the game
 * whose code matches the preselected code, and then shows the list with that game's index on the
 * main thread. requestLaunch posts a platform id and game id and, when the reply carries a URL,
 * passes it to the view for launching. Each request subscription goes into one
 * CompositeDisposable, which onDestroy clears along with the view reference.
 */
package com.alpha.common.ui.activity.game;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.GameItem;
import com.obrovan.test.GameLoginRequest;
import com.obrovan.test.GameLoginInfo;
import com.obrovan.test.GameListRequest;
import com.obrovan.test.GameListPage;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GameListPresenterImpl implements GameListPresenter {

    private final Context context;
    private GameListView view;
    private final CompositeDisposable disposables;
    /**
     * Game code to highlight on the next load. It comes from the intent and is reset to empty
     * after the first successful load, so later searches leave selectedIndex at -1 and do not
     * scroll.
     */
    private String preselectedCode;
    /**
     * Position of the preselected game in the latest response, or -1 when none matched. It is
     * written in doOnNext, before observeOn, and read in onSuccess on the main thread.
     */
    private int selectedIndex;

    public GameListPresenterImpl(Context context, GameListView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadGames(String gameCode, String keyword) {
        // Reset before every request, so an earlier match never carries over to a list that lacks
        // the game.
        selectedIndex = -1;
        
        GameListRequest request = new GameListRequest();
        request.setCode(gameCode);
        // The search keyword is sent in the request's type field.
        request.setType(keyword);
        
        // The io subscribeOn nearest the request decides where it is subscribed. doOnNext then
        // sees each response before observeOn hands it to the main thread.
        ApiClient.getInstance().getService()
                .queryGameList(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<GameListPage>>() {
                    @Override
                    public void accept(ApiResponse<GameListPage> response) throws Exception {
                        // Remember where the preselected game sits in the list
                        if (!TextUtils.isEmpty(preselectedCode) && response != null && response.getData() != null) {
                            GameListPage data = response.getData();
                            // Linear scan that stops at the first match; a code matching the third
                            // item gives index 2.
                            if (data.getList() != null && data.getList().size() > 0) {
                                int index = 0;
                                for (GameItem item : data.getList()) {
                                    if (preselectedCode.equals(item.getGameCode())) {
                                        selectedIndex = index;
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<GameListPage>(context) {
                    @Override
                    public void onSuccess(GameListPage data) {
                        // Cleared on success only, so a failed first load keeps the preselection
                        // for the next attempt.
                        preselectedCode = "";
                        // A null page or a null list skips the view call and leaves the old items
                        // shown.
                        if (data != null && data.getList() != null) {
                            view.showGames(data.getList(), selectedIndex);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty server message falls back to the generic request-failed string.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Each subscription is kept in the shared container that onDestroy clears.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void setPreselectedCode(String code) {
        preselectedCode = code;
    }

    @Override
    public void requestLaunch(final String gameName, final String platformId, final String gameId, final String outH5, final String returnUrl, final String autoOutH5) {
        GameLoginRequest request = new GameLoginRequest();
        request.setPlatformId(platformId);
        request.setGameId(gameId);
        
        ApiClient.getInstance().getService()
                .loginGame(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<GameLoginInfo>(context) {
                    @Override
                    public void onSuccess(GameLoginInfo data) {
                        // A reply without a URL is dropped with no toast and no launch.
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                            view.launchGame(gameName, data.getUrl(), data.getReturnUrl(), 
                                    platformId, outH5, returnUrl, autoOutH5, data.getOutJump());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Clears the stored subscriptions and drops the view, so the presenter holds no reference
        // to the finished screen.
        disposables.clear();
        view = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
