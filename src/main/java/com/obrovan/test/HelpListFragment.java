/*
 * Shows a paged list in a RecyclerView, with pull-to-refresh and loading of further pages as the
 * list scrolls. Every request goes through the presenter with a fixed page size of 20, and
 * onLoadSuccess replaces or appends the adapter's rows depending on whether the call was a
 * load-more. The page counter and the loading, loadingMore and noMoreData flags are shared by the
 * refresh, load-more and result paths, and they keep requests from overlapping. Clicking a row
 * opens a detail screen with that row's id and creation date.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;

import java.util.List;

public class HelpListFragment extends BaseBindingFragment<HelpListBinding> implements HelpListView, ActivityCallback {

    private BetCallback                   presenter;
    private FromSourceAdapter             adapter;
    private LoadMoreAdapter               loadMoreAdapter;

    /**
     * Stays "01" unless onCreate finds a non-zero "code" argument, which switches it to "03"; it
     * is the first argument of every request.
     */
    private String type = "01";

    private int     page        = 1;
    private boolean loading     = false;
    private boolean loadingMore = false;

    /**
     * Set once a response shows that the total count fits within the pages fetched so far; only
     * refreshData clears it.
     */
    private boolean noMoreData = false;

    private void initRecyclerView() {
        // Reset here so that the first request made in initView asks for page 1.
        page = 1;
        binding.refreshLayout.setOnRefreshListener(() -> onRefresh());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new FromSourceAdapter();
        adapter.setListener(this);
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        binding.recyclerView.setAdapter(loadMoreAdapter);

        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColorRes(R.color.white_f5f5f5)
                .setSize(R.dimen.line_recycler_devieder)
                .setSizeRes(R.dimen.leftmargin_16, R.dimen.leftmargin_16)
                .build());
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void onRefresh() {
        if (!loading) {
            refreshData();
        }
    }

    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            page++;
            presenter.onBetResult(type, page, 20, true);
            // The loading footer is switched on only when the list already has rows.
            loadMoreAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    private void refreshData() {
        if (!loading) {
            // A refresh starts over, so paging state is reset and later scrolls can load again.
            noMoreData = false;
            page = 1;
            loading = true;
            presenter.onBetResult(type, page, 20, false);
        }
    }

    @Override
    public HelpListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HelpListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onLoadSuccess(int count, List<AdvisoryEssay> item, boolean isLoadMore) {
        loading = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (isLoadMore) {
            loadMoreAdapter.setLoading(false);
        }
        // With 20 rows per page, a total of 45 gives 45 <= 40, false, on page 2, so more remain;
        // on page 3, 45 <= 60 is true, so loading stops.
        if (count <= page * 20) {
            noMoreData = true;
        }

        if (null != adapter) {
            if (isLoadMore) {
                adapter.addData(item);
            } else {
                adapter.setData(item);
            }
        }
    }

    @Override
    public void initView() {
        initRecyclerView();
        presenter = new LotteryRecordPresenter(requireContext(), this);
        presenter.onBetResult(type, page, 20, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing or zero "code" gives "01"; any other value gives "03".
            if (getArguments().getInt("code", 0) == 0) {
                type = "01";
            } else {
                type = "03";
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            Bundle b = new Bundle();
            b.putString("id", adapter.getItem(position).getEssayId());
            b.putInt("type", 1);
            b.putLong("date", adapter.getItem(position).getCreateDate());
            openActivityWithExtras(HelpDetailActivity.class, b);
        }
    }
}
