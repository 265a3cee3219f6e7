/*
 * Shows one list of betting records for the status passed in the "type" argument, 20 rows per
 * page. initView builds a BettingRecordModel, wraps the RecyclerView adapter in a LoadMoreAdapter
 * and asks for page 1. Pull-to-refresh asks for page 1 again, and scrolling near the end asks for
 * the next page. Every answer comes back through onRecordsLoaded, which clears the refreshing and
 * loadingMore flags, sets noMoreData from the total and then appends rows, replaces them or shows
 * the empty layout. The model is destroyed together with the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.BettingRecord;
import com.obrovan.test.BettingRecordAdapter;
import com.obrovan.test.BettingRecordBinding;
import com.obrovan.test.LazyBaseFragment;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.DividerDecoration;

import java.util.List;
import java.util.Locale;

public class BettingRecordFragment extends LazyBaseFragment<BettingRecordBinding> implements BetRecordsCallback {

    /**
     * Page number last asked for, counted from 1. loadMore raises it before asking, and
     * onRecordsLoaded lowers it again when an appended page comes back empty.
     */
    private int page = 1;

    /**
     * 是否下拉刷新中
     */
    private boolean refreshing = false;

    /**
     * 是否上拉加载更多中
     */
    private boolean loadingMore = false;

    /**
     * 是否没有更多数据
     */
    private boolean noMoreData = false;
    private LoadMoreAdapter loadMoreAdapter;
    private BettingRecordAdapter adapter;

    /**
     * Record status sent with every request and read from the "type" argument. It also picks the
     * empty-state text in updateEmptyText.
     */
    private String status;

    /**
     * Buy-time bounds sent with every request. onCreate sets both to empty strings when arguments
     * exist, and nothing else here changes them.
     */
    private String gtBuyTime;

    private String ltBuyTime;
    /**
     * Not assigned in this class, so requests carry its default null.
     */
    private String lotteryId;
    /**
     * Created in initView and released, but not set to null, in onDestroyView.
     */
    private BetCallback presenter;

    /**
     * Stops pending requests and drops the model's callback, so no later answer reaches this
     * fragment's binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Fills the one placeholder of the empty-state format. An empty status gives an empty string,
     * and the codes "02", "01" and "05" each pick their own string resource. Any other code leaves
     * the layout's text as it is.
     */
    private void updateEmptyText() {
        if (TextUtils.isEmpty(status)) {
            binding.emptyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.order_no_record_format), ""));
        } else if ("02".equals(status)) {
            binding.emptyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.order_no_record_format), getString(R.string.order_has_winning)));
        } else if ("01".equals(status)) {
            binding.emptyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.order_no_record_format), getString(R.string.order_item_unwinner1)));
        } else if ("05".equals(status)) {
            binding.emptyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.order_no_record_format), getString(R.string.revoke_lottery)));
        }
    }

    private void initRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));//设置布局管理器
        adapter = new BettingRecordAdapter();
        // Wraps the record adapter with the load_more_item layout. loadMore and onRecordsLoaded
        // toggle setLoading on this wrapper.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.white_eeeeee)
                .setMarginRes(R.dimen.recycler_devider_margin_6dp)
                .build());
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // loadMore checks this flag again, together with refreshing and noMoreData.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }


    /**
     * Ignores pulls while a first-page load started by loadFirstPage is still running.
     */
    private void onPullRefresh() {
        if (refreshing) {
            return;
        }
        loadFirstPage();
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // Example: after page 1 of a total of 25, page becomes 2 and the request covers rows 21 to
        // 40. Once onRecordsLoaded sets noMoreData, a third scroll stops here.
        if (loadingMore || refreshing || noMoreData) {
            return;
        }
        loadingMore = true;
        ++page;
        // The final true marks an appended page, and onRecordsLoaded gets it back as refresh.
        presenter.onBet(status, gtBuyTime, ltBuyTime, lotteryId, page, 20, true);
        // The loading row is turned on only when records already sit above it, so an empty list
        // shows no loading row.
        final boolean result = adapter.getItemCount() > 0;
        loadMoreAdapter.setLoading(result);
    }

    private void loadFirstPage() {
        if (refreshing || presenter == null) {
            return;
        }
        // Resets paging before asking again, so a later loadMore continues from page 2. Clearing
        // noMoreData lets paging resume after the list had reached its end.
        page = 1;
        refreshing = true;
        noMoreData = false;
        // false makes onRecordsLoaded replace the list instead of appending to it.
        presenter.onBet(status, gtBuyTime, ltBuyTime, lotteryId, 1, 20, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ChatOrderDialogFragment puts each tab's value under "type".
        if (getArguments() != null) {
            status = getArguments().getString("type");
            gtBuyTime = "";
            ltBuyTime = "";
        }
    }

    @Override
    public BettingRecordBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return BettingRecordBinding.inflate(inflater, container, false);
    }

    @Override
    public void onRecordsLoaded(int total, List<BettingRecord> bettingRecords, boolean refresh) {
        // Either kind of answer ends both the pull-to-refresh state and the load-more state.
        refreshing = false;
        loadingMore = false;
        binding.swipeRefreshLayout.setRefreshing(false);

        // Only appended pages turned the loading row on, so only they turn it off here.
        if (refresh) {
            loadMoreAdapter.setLoading(false);
        }

        // Example: total 25 on page 2 gives 25 <= 40, so paging stops. An appended page that
        // comes back empty (as a failed request does) goes back to the page before it.
        if (refresh && (bettingRecords == null || bettingRecords.isEmpty())) {
            page -= 1;
        } else if (total <= page * 20) {
            noMoreData = true;
        }

        if (bettingRecords != null) {
            if (bettingRecords.size() > 0) {
                ViewUtils.setVisible(binding.recyclerView, true);
                ViewUtils.setVisible(binding.emptyLayout, false);
                if (adapter != null) {
                    // refresh true appends the page to the rows already shown. false replaces them
                    // with this first page.
                    if (refresh) {
                        adapter.addItems(bettingRecords);
                    } else {
                        adapter.setItems(bettingRecords);
                    }
                }
            } else if (!refresh) {
                // An empty first page hides the list. An empty appended page keeps the earlier
                // rows shown.
                ViewUtils.setVisible(binding.recyclerView, false);
                ViewUtils.setVisible(binding.emptyLayout, true);
            }
        } else {
            // A null list hides the rows whatever kind of page was asked for.
            ViewUtils.setVisible(binding.recyclerView, false);
            ViewUtils.setVisible(binding.emptyLayout, true);
        }
    }

    @Override
    public void initView() {
        page = 1;
        // The presenter and the adapters must exist before the first request, because
        // onRecordsLoaded writes its answer into them.
        presenter = new BettingRecordModel(requireContext(), this);
        initRecyclerView();
        updateEmptyText();
        presenter.onBet(status, gtBuyTime, ltBuyTime, lotteryId, page, 20, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 1 asks again for the current page number as a first page, so the answer
        // replaces the list with that page alone.
        if (requestCode == 1) {
            presenter.onBet(status, gtBuyTime, ltBuyTime, lotteryId, page, 20, false);
        }
    }
}
