/*
 * Posts a game login with the user's headers and, on success, hands the returned launch URL,
 * return URL and outJump flag to the GameListView. The request runs on the io scheduler and the
 * result is delivered on the main thread, so the view is always called on the UI thread.
 * enterPlatform is the same call with no game id.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.common.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Asks game/loginGame for the URL of a game (or, with no game, of the platform) and hands it to the screen. */
public class GamePresenterImpl implements GamePresenter {
    private final Context context;
    private final GameListView view;

    public GamePresenterImpl(Context context, GameListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadGameUrl(String platformId, String gameId, String typeCode) {
        GameLoginRequest request = new GameLoginRequest();
        request.setPlatformId(platformId);
        request.setGameId(gameId);
        ApiClient.getInstance().getService()
                .loginGame(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GameLoginInfo>(context) {
                    @Override
                    public void onSuccess(GameLoginInfo data) {
                        // A reply without a URL ends silently, with no callback and no toast.
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                            // gameId is the one passed in, not taken from the reply, so it is null
                            // for enterPlatform.
                            view.onLaunchGame(data.getUrl(), data.getReturnUrl(), gameId, data.getOutJump());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Every failure toasts: the server message when present, otherwise the
                        // generic requestFailed text.
                        ToastUtils.show(TextUtils.isEmpty(message) ? context.getString(StringRes.requestFailed) : message, context);
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void enterPlatform(String platformId) {
        // typeCode is not put into the request, so only the null gameId changes what is sent.
        loadGameUrl(platformId, null, null);
    }
}
