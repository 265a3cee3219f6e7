package com.alpha.common.ui.activity.game;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.Disposable;
import com.obrovan.test.GameItem;
import com.obrovan.test.GameLaunchRequest;
import com.obrovan.test.GameLaunchResult;
import com.obrovan.test.GameListRequest;
import com.obrovan.test.GameListResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.Schedulers;
import com.obrovan.test.AndroidSchedulers;
import com.obrovan.test.ThrowingConsumer;
import com.obrovan.test.ToastUtils;

/**
 * Loads game lists and launch URLs, tracking where a preselected game sits in the result.
 */
public class GameListPresenterImpl implements GameListPresenter {

    private final Context context;
    private GameListView view;
    private final CompositeDisposable disposables;
    private String preselectedCode;
    private int selectedIndex;

    public GameListPresenterImpl(Context context, GameListView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadGames(String gameCode, String keyword) {
        // Reset on every load so a stale index from an earlier list is never used for a scroll.
        selectedIndex = -1;
        
        GameListRequest request = new GameListRequest();
        request.setCode(gameCode);
        request.setType(keyword);
        
        ApiClient.getInstance().getService()
                .getGameList(context.getString(StringRes.apiBase), RequestHeaders.listHeaders(context), request)
                .subscribeOn(Schedulers.c())
                .doOnNext(new ThrowingConsumer<ApiResponse<GameListResult>>() {
                    @Override
                    public void accept(ApiResponse<GameListResult> response) throws Exception {
                        // Remember where the preselected game sits in the list
                        if (!TextUtils.isEmpty(preselectedCode) && response != null && response.getData() != null) {
                            GameListResult data = response.getData();
                            if (data.getList() != null && data.getList().size() > 0) {
                                int index = 0;
                                for (GameItem item : data.getList()) {
                                    if (preselectedCode.equals(item.getCode())) {
                                        selectedIndex = index;
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<GameListResult>(context) {
                    @Override
                    public void onSuccess(GameListResult data) {
                        // The preselection applies to the first successful load only; later
                        // searches do not scroll back to it.
                        preselectedCode = "";
                        // A null result or list shows nothing and leaves the screen's current
                        // items in place.
                        if (data != null && data.getList() != null) {
                            view.showGames(data.getList(), selectedIndex);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty server message falls back to the generic failure text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showRes(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.showText(message, context);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        // Each subscription is added so onDestroy can dispose of requests still in
                        // flight.
                        disposables.b(d);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void setPreselectedCode(String code) {
        preselectedCode = code;
    }

    @Override
    public void requestLaunch(final String gameName, final String platformId, final String gameId, final String outH5, final String returnUrl, final String autoOutH5) {
        GameLaunchRequest request = new GameLaunchRequest();
        request.setPlatformId(platformId);
        request.setGameId(gameId);
        
        ApiClient.getInstance().getService()
                .getLaunchUrl(context.getString(StringRes.apiBase), RequestHeaders.launchHeaders(context), request)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<GameLaunchResult>(context) {
                    @Override
                    public void onSuccess(GameLaunchResult data) {
                        // Without a URL nothing is launched and no message is shown.
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                            view.launchGame(gameName, data.getUrl(), data.getReturnUrl(), 
                                    platformId, outH5, returnUrl, autoOutH5, data.getOutJump());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showRes(StringRes.requestFailed, context);
                        } else {
                            ToastUtils.showText(message, context);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Disposing first stops callbacks that would otherwise reach the view after it is set to
        // null.
        disposables.f();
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
