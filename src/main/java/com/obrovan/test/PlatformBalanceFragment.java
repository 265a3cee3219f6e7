/*
 * Each page keeps two flags: shown, set once the page is or has been visible, and loaded, set once
 * its first load has started. onShown may run before the view exists; it then only records shown,
 * and onViewCreated, after building the presenter, runs the load. The load asks the presenter for
 * the platform's games, which come back through showGames, and fetches the balance, which is
 * stored and pushed to the BalanceListener. A game tap goes from startGame to the presenter and
 * back through launchGame.
 */
package com.obrovan.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.game.GameListPresenter;
import com.alpha.common.ui.activity.game.GameListPresenterImpl;
import com.alpha.common.ui.activity.game.GameListView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of ElectronicGameActivityNew: the games of the platform in "data" (a PlatformInfo) and the
 * user's balance on it. The page loads when first shown ("value" true marks the page that opens first).
 */
public class PlatformBalanceFragment extends Fragment implements GameListView, GameItemAdapter.OnGameClickListener {
    private BalanceListener balanceListener;
    private PlatformInfo platform;
    /**
     * The last known balance on this platform; 0 until refreshBalance or updateBalance sets it.
     */
    private double balance;
    private boolean shown, loaded;
    private GameListPresenter presenter;
    private GameItemAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setBalanceListener(BalanceListener balanceListener) {
        this.balanceListener = balanceListener;
    }

    public double getBalance() {
        return balance;
    }

    public void updateBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = requireArguments().getParcelable("data");
        shown = requireArguments().getBoolean("value");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new GameItemAdapter();
        // The adapter's mode comes from WebGameLauncher.modeFor on this platform's code.
        adapter.setMode(WebGameLauncher.modeFor(platform.getPlatformCode()));
        adapter.setOnGameClickListener(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created here, not in onCreate, and onShown returns early while it is
        // still null.
        presenter = new GameListPresenterImpl(requireContext(), this);
        if (shown) onShown();
    }

    /** The page became the visible one: loads its games and balance once. */
    public void onShown() {
        shown = true;
        // Example: onShown before onViewCreated sets shown and returns because presenter is null;
        // onViewCreated then calls onShown again, which passes and sets loaded, so every later
        // call returns here.
        if (presenter == null || loaded) return;
        loaded = true;
        // An empty second argument is passed; the games arrive later in showGames.
        presenter.loadGames(platform.getPlatformCode(), "");
        refreshBalance();
    }

    /** Asks game/queryLotUserAccount for the balance on this platform (logged-in users only). */
    public void refreshBalance() {
        // getContext is checked first because requireContext throws once the fragment is detached;
        // with no stored token no request is sent and the balance stays as it is.
        if (getContext() == null || TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) return;
        ApiClient.getInstance().getService()
                .queryLotUserAccount(getString(StringRes.apiBase), RequestHeaders.getUserHeaders(requireContext()), new GameUserRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<GameAccount>>(requireContext(), false, false) {
                    @Override
                    public void onSuccess(List<GameAccount> data) {
                        // Every account whose platformId matches updates balance and notifies the
                        // listener; accounts of other platforms are ignored, and no match leaves
                        // the balance unchanged.
                        for (GameAccount account : data) {
                            if (TextUtils.equals(account.getPlatformId(), platform.getPlatformId())) {
                                balance = account.getBalance();
                                if (balanceListener != null) balanceListener.onBalanceUpdated(balance);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(TextUtils.isEmpty(message) ? getString(StringRes.requestFailed) : message, requireContext());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Kept so onDestroy can cancel a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void showGames(List<GameItem> list, int position) {
        // The position argument is not used; the whole list replaces the adapter's data, and a
        // result that arrives before the view exists is dropped.
        if (adapter != null) adapter.setData(list);
    }

    @Override
    public void startGame(String gameName, String platformId, String gameId, String outH5, String returnUrl, String autoOutH5) {
        // Three outcomes: no token opens the login screen, a restricted account gets a toast,
        // otherwise the presenter resolves the launch and answers through launchGame.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        } else if (AppConfig.RESTRICTED.load(requireContext())) {
            ToastUtils.show(StringRes.restrictedTip, requireContext());
        } else {
            presenter.requestLaunch(gameName, platformId, gameId, outH5, returnUrl, autoOutH5);
        }
    }

    @Override
    public void launchGame(String gameName, String url, String launchReturnUrl, String platformId, String outH5, String returnUrl, String autoOutH5, String outJump) {
        // The answer may arrive after the fragment has left its activity; isAdded guards
        // requireActivity, which would throw then.
        if (isAdded()) WebGameLauncher.launch(requireActivity(), gameName, url, launchReturnUrl, platformId, outH5, returnUrl, autoOutH5, outJump);
    }

    @Override
    public void onDestroy() {
        // Requests this fragment started are cancelled before the presenter is released.
        disposables.clear();
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
