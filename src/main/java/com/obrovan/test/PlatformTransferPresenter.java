/*
 * It implements WithdrawView, so its entry points carry that interface's names: setSubmitEnabled
 * loads the wallet list, showError reloads it for one row, showWithdrawResult runs a transfer and
 * showMessage fetches a rate. The last loaded list is kept in bankCards, and a transfer looks up
 * both ends there, so a list must be loaded before a transfer does anything. Every request binds
 * through Callback into one CompositeDisposable that onDestroy disposes.
 */
package com.obrovan.test;

import android.content.Context;

import com.alpha.common.StringRes;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the transfer page: the wallet list is the main wallet (isMain "1", from
 * user/balanceAdnSign) followed by the game platforms (game/queryLotUserAccount). A transfer moves
 * credit with game/transform: into a platform from the main wallet ("1"), out of one to the main
 * wallet ("2"), or out of one platform and into another.
 */
public class PlatformTransferPresenter implements WithdrawView {
    private final Context context;
    private PlatformTransferView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The wallet list from the last setSubmitEnabled load, main wallet first; null until that load
     * succeeds or setBankCards sets it.
     */
    private List<GameAccount> bankCards;

    public PlatformTransferPresenter(Context context, PlatformTransferView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public List<GameAccount> getBankCards() {
        return bankCards;
    }

    @Override
    public void setBankCards(List<GameAccount> bankCards) {
        this.bankCards = bankCards;
    }

    /** Loads the wallet list; showLoading shows the loading dialog meanwhile. */
    @Override
    public void setSubmitEnabled(boolean showLoading) {
        wallets().subscribe(new Callback<List<GameAccount>>(showLoading) {
            @Override
            public void onSuccess(List<GameAccount> list) {
                bankCards = list;
                if (view != null) view.onPlatformListLoaded(list);
            }
        });
    }

    /** Reloads the balances after a row's refresh button; the row then counts down. */
    @Override
    public void showError(String platformId) {
        wallets().subscribe(new Callback<List<GameAccount>>(false) {
            @Override
            public void onSuccess(List<GameAccount> list) {
                if (view == null) return;
                view.onPlatformsUpdated(list);
                // The view gets the new list before onItemRefresh, so the reported index refers to
                // rows of that list; each row whose platformId matches is reported.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPlatformId().equals(platformId)) view.onItemRefresh(i);
                }
            }
        });
    }

    /** Moves count from the wallet with id from to the one with id to, then reloads the list. */
    @Override
    public void showWithdrawResult(double count, String from, String to) {
        GameAccount source = find(from);
        GameAccount target = find(to);
        // An unknown id, or no list loaded yet, ends the call silently with no request and no
        // message.
        if (source == null || target == null) return;
        String money = NumberFormatUtils.format(count);
        Observable<ApiResponse<List<GameAccount>>> call;
        // Example: main to platform A sends one transform of A with type 1; A to main sends one of
        // A with type 2; A to B sends A with type 2, and only when that reply's code is 0 sends B
        // with type 1, otherwise the failed reply is passed on and B is never called.
        if ("1".equals(source.getIsMain())) {
            call = transform(target, money, "1");
        } else if ("1".equals(target.getIsMain())) {
            call = transform(source, money, "2");
        } else {
            call = transform(source, money, "2").concatMap(r -> r.getCode() == 0 ? transform(target, money, "1") : Observable.just(r));
        }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Callback<List<GameAccount>>(true) {
                    @Override
                    public void onSuccess(List<GameAccount> list) {
                        // After a successful transfer the form is reset and the list is reloaded
                        // without the loading dialog; a failure goes to Callback.onFailure, which
                        // only shows a toast.
                        if (view != null) view.onFormReset();
                        setSubmitEnabled(false);
                    }
                });
    }

    /** Asks for the rate of currency against the local one. */
    @Override
    public void showMessage(String currency) {
        CurrencyExchangeRequest request = new CurrencyExchangeRequest();
        request.setScur(currency);
        ApiClient.getInstance().getService()
                .queryCurrencyExchangeByScur(context.getString(StringRes.apiBase), RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Callback<CurrencyExchangeInfo>(false) {
                    @Override
                    public void onSuccess(CurrencyExchangeInfo info) {
                        if (view != null) view.onRateInfoLoaded(info);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposes all bound requests and drops the view; a disposed CompositeDisposable also
        // disposes anything added later, so a request begun after this is cancelled as soon as it
        // binds.
        disposables.dispose();
        view = null;
    }

    /**
     * Linear search by platformId; entries with a null id never match.
     */
    private GameAccount find(String platformId) {
        if (bankCards == null) return null;
        for (GameAccount account : bankCards) {
            if (account.getPlatformId() != null && account.getPlatformId().equals(platformId)) return account;
        }
        return null;
    }

    private Observable<ApiResponse<List<GameAccount>>> transform(GameAccount platform, String money, String type) {
        return ApiClient.getInstance().getService().transformGameCoins(context.getString(StringRes.apiBase),
                RequestHeaders.getUserHeaders(context), new TransformRequest(platform.getPlatformCode(), money, type));
    }

    /** The main wallet followed by the platforms. */
    private Observable<ApiResponse<List<GameAccount>>> wallets() {
        // balanceAndSign runs first and queryLotUserAccount only after it answers; the headers are
        // built for each request.
        String base = context.getString(StringRes.apiBase);
        return ApiClient.getInstance().getService().balanceAndSign(base, RequestHeaders.getUserHeaders(context))
                .concatMap(wallet -> ApiClient.getInstance().getService()
                        .queryLotUserAccount(base, RequestHeaders.getUserHeaders(context), new GameUserRequest())
                        .map(platforms -> {
                            // When the balance call fails or either data is null, the platform
                            // reply is returned unchanged, so the list then lacks the main wallet.
                            if (wallet.getCode() != 0 || wallet.getData() == null || platforms.getData() == null) return platforms;
                            List<GameAccount> all = new ArrayList<>();
                            // The main wallet is built here from the balanceAndSign balance and
                            // placed ahead of all platforms, so it is always index 0 of a merged
                            // list.
                            all.add(new GameAccount("0", "MAIN", context.getString(R.string.transfer_main_wallet),
                                    wallet.getData().getBalance(), "1"));
                            all.addAll(platforms.getData());
                            platforms.setData(all);
                            return platforms;
                        }))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All callbacks share this onBind, onFailure and onRequestDone; only onSuccess differs.
     */
    private abstract class Callback<T> extends ApiObserver<T> {
        Callback(boolean showLoading) {
            super(context, false, showLoading);
        }

        @Override
        public void onBind(Disposable d) {
            // Keeping each request here is what lets onDestroy cancel it.
            disposables.add(d);
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.show(msg, context);
        }

        @Override
        public void onRequestDone() {
        }
    }
}
