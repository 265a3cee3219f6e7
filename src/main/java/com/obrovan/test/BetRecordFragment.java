/*
 * Lists team bet records in a RecyclerView built in code. initView reads the tab's arguments and
 * makes the first request, and the host may call load again later with new filters. Each
 * successful response replaces the adapter's items and then reports this tab's index to the
 * listener. All subscriptions are collected in one CompositeDisposable, which onDestroyView clears
 * so that a response arriving after the view is gone is not delivered.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.StringIds;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the bet records of the agent's team: the bets of one state ("type" argument) between "begin" and
 * "end", optionally for one lottery and one user code; the host is told when a page loads or fails.
 */
public class BetRecordFragment extends BaseFragment {

    public interface Listener {
        void onPageLoaded(int position);

        void onPageError(int position);
    }

    /**
     * The adapter is created with the fragment, so it outlives view re-creation, and createView
     * attaches it to each new list.
     */
    private final BettingRecordAdapter adapter = new BettingRecordAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Listener listener;
    /**
     * Set once from the arguments before the first load, so every later load sends the same state
     * filter.
     */
    private String type;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        // Without arguments nothing is loaded, and type stays null.
        if (args != null) {
            type = args.getString("type");
            // An empty lottery id and an empty user code mean neither filter is applied.
            load(args.getString("begin"), args.getString("end"), "", "");
        }
    }

    /** Reloads the first page with the given range, lottery id and user code (empty = all). */
    public void load(String begin, String end, String lotteryId, String userCode) {
        // Skips the request while detached, because requireContext below would throw.
        if (getContext() == null) return;
        AgentBettingRequest request = new AgentBettingRequest();
        request.setStatus(type);
        request.setGtBuyTime(begin);
        request.setLtBuyTime(end);
        if (!TextUtils.isEmpty(lotteryId)) request.setLotteryId(lotteryId);
        if (!TextUtils.isEmpty(userCode)) request.setUserCode(userCode);
        // Always asks for page 1 with 20 records, and onSuccess replaces the list rather than
        // appending to it.
        request.setCurrent(1);
        request.setSize(20);
        // The tab index reported to the listener. A numeric type maps to its own value, so "2"
        // gives 2, while null, empty or non-digit text gives 0.
        int position = type != null && !type.isEmpty() && TextUtils.isDigitsOnly(type) ? Integer.parseInt(type) : 0;
        ApiClient.getInstance().getService().queryAgentBettingList(getString(StringIds.betRecordApi), RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AgentBettingList>(requireContext()) {
                    @Override
                    public void onSuccess(AgentBettingList data) {
                        // When the response body is null, the adapter is given null.
                        adapter.setItems(data == null ? null : data.getBettingInfoList());
                        if (listener != null) listener.onPageLoaded(position);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A toast appears only for a non-empty message, but the listener hears
                        // about the failure either way.
                        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg, getContext());
                        if (listener != null) listener.onPageError(position);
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
    public void onDestroyView() {
        // clear disposes pending requests but keeps the container usable for loads after the view
        // is rebuilt.
        disposables.clear();
        super.onDestroyView();
    }
}
