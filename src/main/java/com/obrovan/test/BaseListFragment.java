/*
 * Shows a paged list of betting records with pull-to-refresh and scroll-triggered loading of
 * further pages. initView finds the views, creates the presenter, wires up the list and requests
 * the first page. The presenter answers through showRecords or showLoadFailed, which clear the
 * in-flight flags and switch between the list and an empty or error view. The page counter, the
 * refreshing and loadingMore flags and noMoreData are shared by refresh, loadMore and both
 * callbacks. Refresh and loadMore each skip starting a request while their own earlier one is
 * still pending.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.LoadMoreAdapter;

import java.util.List;

public class BaseListFragment extends BaseFragment implements BetRecordView {
    /**
     * Rows requested per page; also used to decide when the last page has arrived.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 1-based index of the last page requested; loadMore raises it before asking, and
     * showLoadFailed lowers it again if that request fails.
     */
    private int page = 1;
    protected RecyclerView recyclerView;
    private BettingRecordAdapter adapter;
    protected View headerView;
    protected SwipeRefreshLayout refreshLayout;
    protected ImageView emptyImage;
    protected TextView emptyText;
    protected RelativeLayout emptyLayout;
    private LoadMoreAdapter footerAdapter;

    private BetRecordPresenter presenter;

    /**
     * Limits loadInitialPage to one request per created view; initView resets it to false before
     * calling it.
     */
    private boolean initialLoadStarted;
    protected View footerView;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set once the loaded pages cover the server total; it blocks loadMore until refresh clears
     * it.
     */
    private boolean noMoreData = false;

    private void initList() {
        page = 1;
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refresh();
                }
            }
        });

        //list
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new BettingRecordAdapter();
        // Wraps the record adapter so that a loading footer can be shown below its rows.
        footerAdapter = new LoadMoreAdapter(LayoutRes.item_load_more_footer,adapter);

        recyclerView.setAdapter(footerAdapter);

        recyclerView.addItemDecoration(
                new DividerDecoration.DividerBuilder(requireContext())
                        .colorResId(ColorIds.colorLowerY)
                        .sizeResId(DimenRes2.size_10_dp)
                        .build()
        );
        //加载更多监听
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            page++;
            // The third argument true marks this as a load-more request, so showRecords appends
            // the reply instead of replacing the data.
            presenter.loadRecords(page,PAGE_SIZE,true);
            // The footer's loading state is only turned on when the list already has rows.
            footerAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    public static BaseListFragment newInstance() {
        Bundle args = new Bundle();
        BaseListFragment fragment = new BaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The "type" flag is read in initView to decide whether the header is made visible.
     */
    public static BaseListFragment newInstanceWithType(boolean type) {
        Bundle args = new Bundle();
        args.putBoolean("type",type);
        BaseListFragment fragment = new BaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        if (!refreshing) {
            // Resets paging so the reply replaces the list from page 1 and loadMore is allowed
            // again.
            page = 1;
            noMoreData = false;
            refreshing = true;
            presenter.loadRecords(1,PAGE_SIZE,false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_record_list, container, false);
    }

    @Override
    public void initView(View convertView) {
        headerView = convertView.findViewById(IdRes.layout_header);
        refreshLayout = convertView.findViewById(IdRes.refresh_layout);
        recyclerView = convertView.findViewById(IdRes.recycler_view);
        emptyLayout = convertView.findViewById(IdRes.layout_empty);
        emptyImage = convertView.findViewById(IdRes.image_empty);
        emptyText = convertView.findViewById(IdRes.text_empty);
        footerView = convertView.findViewById(IdRes.view_footer);
        initialLoadStarted = false;
        // The presenter must exist before loadInitialPage runs, because that method skips the
        // request when the presenter is null.
        presenter = new BetRecordPresenterImpl(requireContext(),this);
        if (getArguments() != null && getArguments().getBoolean("type",false)) {
            ViewUtils.setVisible(headerView, true);
        }
        // initList sets page to 1, so the request made just below asks for page 1.
        initList();
        loadInitialPage();
        ViewUtils.setVisible(footerView,false);
    }

    public void loadInitialPage() {
        if (!initialLoadStarted) {
            initialLoadStarted = true;
            if (null != presenter) {
                // Passes false, so the reply replaces the adapter's data rather than appending to
                // it.
                presenter.loadRecords(page,PAGE_SIZE,false);
            }
        }
    }

    @Override
    public void showLoadFailed() {
        // A failed load-more rolls page back, so the next scroll asks for the same page again.
        if (loadingMore) {
            page--;
            footerAdapter.setLoading(false);
        }
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        // The error view replaces the list for any failed request, including a failed load-more.
        ViewUtils.setVisible(emptyLayout,true);
        ViewUtils.setVisible(recyclerView, false);
        emptyImage.setImageResource(DrawableIds.ic_error);
        emptyText.setText(StringRes.load_error);
    }

    @Override
    public void showRecords(int total, List<BettingRecord> rows, boolean loadMore) {
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (loadMore) {
            footerAdapter.setLoading(false);
        }
        // Example: with total 45, page 2 gives 45 > 40, so more pages remain; page 3 gives 45 <=
        // 60, so paging stops. A total of 0 stops paging on page 1.
        if (total <= page * PAGE_SIZE) {
            noMoreData = true;
        }
        // An empty reply only shows the empty view on a first or refreshed load; an empty extra
        // page keeps the existing rows visible.
        if (rows.size() == 0 && !loadMore) {
            ViewUtils.setVisible(emptyLayout,true);
            ViewUtils.setVisible(recyclerView, false);
            emptyImage.setImageResource(DrawableIds.ic_empty);
            emptyText.setText(StringRes.no_data);
        } else {
            ViewUtils.setVisible(emptyLayout,false);
            ViewUtils.setVisible(recyclerView, true);
        }

        // Empty replies leave the adapter's data unchanged, even on refresh.
        if (adapter != null && rows.size() > 0) {
            if (loadMore) {
                adapter.addData(rows);
            } else {
                adapter.setData(rows);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its work once the views are gone.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
