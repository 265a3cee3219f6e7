/*
 * Shows a paged list of betting records, 20 per page, with swipe-to-refresh, scroll-triggered
 * loading of further pages, an empty view, a status label and an optional share banner. initView
 * creates the presenter and makes the first request, and the presenter answers through
 * onRecordsLoaded and onBetInfo. loadFirstPage, loadMore, setQuery and onRecordsLoaded share the
 * refreshing, loadingMore, noMoreData and pendingQuery flags. Those flags keep one first-page
 * request at a time and stop paging once the total count is reached. Tapping a row opens the order
 * detail screen, and an OK result from it reloads from page 1.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.AnimRes;
import com.alpha.common.ColorRes;
import com.alpha.common.DimenRes;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.orderItem.OrderItemActivity;
import com.alpha.common.widget.LoadMoreAdapter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class BettingRecordFragment extends BaseFragment implements BettingRecordView, ActivityCallback, View.OnClickListener {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected TextView statusText;
    private BettingRecordPresenter presenter;


    protected View shareView;
    protected TextView moneyText;

    private BettingRecordAdapter adapter;
    private LoadMoreAdapter wrapperAdapter;
    protected RelativeLayout emptyView;
    private String type;
    private String begin;
    private String end;
    private String id;
    private String betMoney;
    private String prizeMoney;
    /**
     * 1-based page of the last request; loadMore advances it before asking, and loadFirstPage
     * resets it to 1.
     */
    private int page = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMoreData = false;
    private boolean statusFilter = false;
    /**
     * Set when setQuery arrives while a first-page load is in flight; onRecordsLoaded then drops
     * that result and reloads with the new query.
     */
    private boolean pendingQuery = false;

    /**
     * Known type codes map to a string resource; an empty or null type fills the format with an
     * empty string, and any other code leaves the label unchanged.
     */
    private void updateStatusText() {
        if (TextUtils.isEmpty(type)) {
            statusText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.betStatusFormat), ""));
        } else if ("02".equals(type)) {
            statusText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.betStatusFormat), getString(StringRes.statusType02)));
        } else if ("00".equals(type)) {
            statusText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.betStatusFormat), getString(StringRes.statusType00)));
        } else if ("05".equals(type)) {
            statusText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.betStatusFormat), getString(StringRes.statusType05)));
        }
    }

    @Override
    public void onBetInfo(BetRecordData bean) {
        try {
            // If an amount is missing or not numeric, the exception is logged and the field keeps
            // its previous value (null before the first success); since betMoney is parsed first,
            // a bad bet amount also skips prizeMoney.
            betMoney = NumberFormatUtils.format(Double.parseDouble(bean.getBetMoney()));
            prizeMoney = NumberFormatUtils.format(Double.parseDouble(bean.getPrizeMoney()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The banner shows only when sharing is allowed and the device check passes; the text
        // fills the format with bet amount, app display name and prize amount.
        if (bean.isAllowShare() && !DeviceUtils3.isRestricted(requireContext())) {
            ViewUtils.setVisible(shareView, true);
            moneyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.shareFormat), betMoney, AppConfig.DISPLAY_NAME.get(requireContext()), prizeMoney));
        } else {
            ViewUtils.setVisible(shareView, false);
        }
    }

    private void setupRecyclerView() {
        // Swipe-to-refresh and reaching the list end both lead into the paging methods below,
        // which guard against overlapping requests.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new BettingRecordAdapter();
        adapter.setCallback(this);
        // The wrapper adds the load-more footer around the record adapter, so the RecyclerView
        // holds the wrapper while rows go to adapter.
        wrapperAdapter = new LoadMoreAdapter(LayoutRes.loadMoreFooter, adapter);
        recyclerView.setAdapter(wrapperAdapter);
        RecyclerView recyclerView = this.recyclerView;
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(requireContext());
        dividerBuilder.colorResId(ColorRes.dividerColor);
        dividerBuilder.sizeResId(DimenRes.dividerHeight);
        recyclerView.addItemDecoration(dividerBuilder.build());
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // loadMore also checks noMoreData, so scrolling to the end after the last page
                // does nothing.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void onRefresh() {
        if (!refreshing) {
            loadFirstPage();
        }
    }

    private void showWelcomeDialog(Object obj) throws Exception {
        // Uses the amounts last stored by onBetInfo; commitAllowingStateLoss lets the add go
        // through even after the fragment state has been saved.
        GiftCenterWelcomeDialog dialog = GiftCenterWelcomeDialog.newInstance(betMoney, prizeMoney);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(dialog, "tg_gift_center_welcome");
        beginTransaction.commitAllowingStateLoss();
    }

    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // Example: after page 2 has loaded, this requests page 3 with isLoadMore true, so the
            // result is appended.
            int nextPage = page + 1;
            page = nextPage;
            presenter.loadRecords(type, begin, end, id, nextPage, 20, true);
            if (statusFilter) {
                presenter.loadBetInfo();
            }
            // The footer spinner shows only when rows already exist; onRecordsLoaded hides it
            // again when the appended page arrives.
            wrapperAdapter.setLoading(adapter.getItemCount() <= 0 ? false : true);
        }
    }

    /**
     * Does nothing before initView has created the presenter. Values stored by setQuery are then
     * used by the first load in initView.
     */
    private void loadFirstPage() {
        if (!refreshing && presenter != null) {
            this.page = 1;
            // Resetting noMoreData lets paging resume after a refresh even if the previous query
            // had reached its end.
            this.noMoreData = false;
            refreshing = true;
            presenter.loadRecords(type, begin, end, id, 1, 20, false);
            if (statusFilter) {
                presenter.loadBetInfo();
            }
        }
    }

    /**
     * Stores the new range and id, then reloads page 1; if a load is running, the reload happens
     * in onRecordsLoaded after that load returns.
     */
    public void setQuery(String begin, String end, String id) {
        this.begin = begin;
        this.end = end;
        this.id = id;
        if (refreshing) {
            pendingQuery = true;
        }
        loadFirstPage();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Argument keys type, begin, end, id and status fill the query; without arguments all stay
        // null and the bet-info request stays off.
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
            this.begin = getArguments().getString("begin");
            this.end = getArguments().getString("end");
            this.id = getArguments().getString("id");
            statusFilter = getArguments().getBoolean("status");
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragmentBettingRecord, viewGroup, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view, and initView makes a new one if the view is
        // created again.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(IdRes.refreshLayout);
        recyclerView = view.findViewById(IdRes.recyclerView);
        emptyView = view.findViewById(IdRes.emptyView);
        statusText = view.findViewById(IdRes.statusText);
        shareView = view.findViewById(IdRes.shareView);
        moneyText = view.findViewById(IdRes.moneyText);
        view.findViewById(IdRes.closeButton).setOnClickListener(this);
        page = 1;
        // The presenter must exist before setupRecyclerView and the first load, since the
        // listeners wired there call into it.
        presenter = new BettingRecordPresenter(requireContext(), this);
        setupRecyclerView();
        updateStatusText();
        // This first request does not set refreshing, so a setQuery or swipe during it starts
        // another first-page load at once rather than waiting.
        presenter.loadRecords(type, begin, end, id, page, 20, false);
        // 状态
        if (statusFilter && !AppConfig.STATUS_DISABLED.load(requireContext()) && !DeviceUtils3.isRestricted(requireContext())) {
            presenter.loadBetInfo();
        }

        // Clicks on the share view are throttled to one per second
        RxView.clicks(shareView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> showWelcomeDialog(o));
    }

    @Override
    public void onRecordsLoaded(int count, List<BettingRecord> bettingRecords, boolean isLoadMore) {
        // Clearing both flags first re-enables refresh and paging whatever the result holds,
        // including a null list.
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (isLoadMore) {
            wrapperAdapter.setLoading(false);
        }
        // A query changed during the load makes this result stale, so it is dropped and page 1 is
        // requested with the new values.
        if (pendingQuery) {
            pendingQuery = false;
            loadFirstPage();
            return;
        }
        // No further pages once the total count fits into the pages loaded so far
        if (count <= (page + 1 - 1) * 20) {
            // Example: with 45 records, after page 2 the limit is 40, so paging continues; after
            // page 3 it is 60, and paging stops.
            noMoreData = true;
        }
        // A null or empty page hides the list and shows the empty view, even when it is an
        // appended page and earlier rows are still held by the adapter.
        if (bettingRecords != null) {
            if (bettingRecords.size() > 0) {
                ViewUtils.setVisible(recyclerView, true);
                ViewUtils.setVisible(emptyView, false);
                if (adapter != null) {
                    if (isLoadMore) {
                        adapter.addData(bettingRecords);
                    } else {
                        adapter.setData(bettingRecords);
                    }
                }
            } else {
                ViewUtils.setVisible(recyclerView, false);
                ViewUtils.setVisible(emptyView, true);
            }
        } else {
            ViewUtils.setVisible(recyclerView, false);
            ViewUtils.setVisible(emptyView, true);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The record id is passed as the detail screen's id extra; request code 1 ties its result
        // to onActivityResult.
        bundle.putString("id", adapter.getItem(position).getUserBettingRecordId());
        bundle.putBoolean("can_requst", true);
        Intent intent = new Intent(requireActivity(), OrderItemActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        requireActivity().overridePendingTransition(AnimRes.activityEnter, AnimRes.activityExit);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result can trigger a reload; other results keep the current list and page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Reloads from page 1 as a fresh load, replacing the rows and resetting paging.
            loadFirstPage();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.closeButton) {
            // Closing reports OK to the caller of the host activity before finishing it.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }
}
