/*
 * Builds its own vertical list in code, requests the first page of game bets once the view is
 * ready and writes each bet as one TextView line. load sends the request off the main thread and
 * returns to it for showRecords, which rebuilds the list from scratch. Subscriptions go into one
 * CompositeDisposable that onDestroyView clears, so answers arriving after that are dropped.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.common.StringRes;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The game-bets tab of GameRecordActivity: one line per bet on a game platform (game, platform,
 * stake, win, time), or a note when there are none.
 */
public class RecordListFragment extends BaseFragment {
    private LinearLayout listView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RecordListFragment newInstance(boolean game) {
        RecordListFragment fragment = new RecordListFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // There is no layout file: this LinearLayout is both the returned root and the container
        // that showRecords fills.
        listView = new LinearLayout(requireContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewUtils.dpToPx(12f, requireContext());
        listView.setPadding(pad, pad, pad, pad);
        return listView;
    }

    @Override
    public void initView(View view) {
        // Loading starts here, after createView has set listView, because showRecords writes into
        // it.
        load();
    }

    protected void load() {
        GameRecordRequest request = new GameRecordRequest();
        // Only page 1 with up to 50 items is requested; nothing here asks for later pages.
        request.setCurrent(1);
        request.setSize(50);
        ApiClient.getInstance().getService()
                .queryGameBettingList(getString(StringRes.apiBase), RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GameBettingPage>(requireContext()) {
                    @Override
                    public void onSuccess(GameBettingPage data) {
                        // isAdded stops rows from being built for a detached fragment, since
                        // showRecords needs requireContext. A null page becomes a null list and so
                        // produces the empty note.
                        if (isAdded()) showRecords(data == null ? null : data.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(message, requireContext());
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void showRecords(List<GameBettingPage.Item> list) {
        // Clearing first means a repeated load replaces the lines instead of appending to them.
        listView.removeAllViews();
        if (list == null || list.isEmpty()) {
            addLine(getString(StringRes.data_empty));
            return;
        }
        for (GameBettingPage.Item item : list) {
            // Each line reads game, platform, formatted stake, a slash, formatted win, then bet
            // time, joined with two spaces.
            addLine(item.getGameName() + "  " + item.getPlatformName() + "  " + NumberFormatUtils.format(item.getBetAmount())
                    + " / " + NumberFormatUtils.format(item.getWinAmount()) + "  " + item.getBetTime());
        }
    }

    private void addLine(String text) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setPadding(0, ViewUtils.dpToPx(6f, requireContext()), 0, ViewUtils.dpToPx(6f, requireContext()));
        listView.addView(line);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super runs keeps late callbacks from touching the view being torn down.
        disposables.clear();
        super.onDestroyView();
    }
}
