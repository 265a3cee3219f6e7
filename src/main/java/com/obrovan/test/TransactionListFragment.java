/*
 * Shows a swipe-to-refresh list of trade records filtered by type, begin, end and code, fetching
 * 20 rows per page through a ListPresenter that reports back via onDataLoaded. The filters come
 * from fragment arguments in onCreate. initView creates the presenter and loads page 1; refresh
 * and reloadWith restart at page 1; scrolling to the end loads the next page. The refreshing,
 * loadingMore and noMoreData flags keep requests from overlapping and stop paging once the
 * reported total is covered.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.LoadMoreAdapter;

public class TransactionListFragment extends BaseLazyFragment<ListFragmentBinding> implements PagedListView {

    private ListPresenter presenter;
    private TradeRecordAdapter adapter;
    private LoadMoreAdapter wrapperAdapter;
    private String type, begin, end, code;

    private int pageNo = 1;

    //正在刷新
    private boolean refreshing = false;
    //正在加载更多
    private boolean loadingMore = false;
    //没有更多数据了
    private boolean noMoreData = false;

    @Override
    public ListFragmentBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ListFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * Replaces the date range and code but keeps type. Clearing refreshing first lets
     * loadFirstPage start a new request even while an earlier one is pending. The call does
     * nothing until initView has created the presenter.
     */
    public void reloadWith(String begin, String end, String code) {
        this.begin = begin;
        this.end = end;
        noMoreData = false;
        this.code = code;
        refreshing = false;
        loadFirstPage();
    }

    @Override
    public void onDataLoaded(int recordsTotal, List<ListItemData> data, boolean loadMore) {
        refreshing = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (loadMore) wrapperAdapter.setLoading(false);

        // Example: with 45 records, page 2 checks 45 <= 40, which is false, so paging continues;
        // page 3 checks 45 <= 60, which is true, so paging stops. With exactly 40 records, paging
        // stops after page 2.
        if (recordsTotal <= pageNo * 20) {
            noMoreData = true;
        }

        // Null data and an empty list both switch to the empty view, including when the empty
        // result comes from a load-more page.
        if (data != null) {
            if (data.size() > 0) {
                ViewUtils.setVisible(binding.recyclerView, true);
                ViewUtils.setVisible(binding.emptyView, false);
                if (adapter != null) {
                    // Load-more pages are appended, and first-page results replace the whole list.
                    if (loadMore) {
                        adapter.addData(data);
                    } else {
                        adapter.setData(data);
                    }
                }
            } else {
                ViewUtils.setVisible(binding.recyclerView, false);
                ViewUtils.setVisible(binding.emptyView, true);
            }
        } else {
            ViewUtils.setVisible(binding.recyclerView, false);
            ViewUtils.setVisible(binding.emptyView, true);
        }
    }

    @Override
    public void initView() {
        pageNo = 1;
        presenter = new ListPresenterImpl(requireContext(), this);
        setupRecyclerView();
        // Loads page 1 directly instead of going through loadFirstPage, so refreshing stays false
        // during this initial request.
        presenter.loadPage(type, begin, end, code, pageNo, 20, false);
    }

    private void refresh() {
        if (!refreshing) loadFirstPage();
    }

    private void loadNextPage() {
        // Skips the request when one is already in flight or the last page has been reached.
        if (loadingMore||noMoreData) return;
        loadingMore = true;
        // pageNo advances before the request so that onDataLoaded's total check uses the page that
        // was just asked for.
        pageNo++;
        presenter.loadPage(type, begin, end, code, pageNo, 20, true);
        // The footer spinner shows only when some rows are already listed.
        wrapperAdapter.setLoading(adapter.getItemCount() > 0);
    }

    private void loadFirstPage() {
        // Returns while a refresh is pending, or before initView has created the presenter.
        if (refreshing||presenter==null) return;
        pageNo = 1;
        noMoreData = false;
        refreshing = true;
        presenter.loadPage(type, begin, end, code, pageNo, 20, false);
    }

    private void setupRecyclerView() {
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new TradeRecordAdapter();
        // Wraps the record adapter so a load-more footer can be toggled through setLoading.
        wrapperAdapter = new LoadMoreAdapter(LayoutRes.loadMoreFooter, adapter);
        binding.recyclerView.setAdapter(wrapperAdapter);
        //添加分割线
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(ColorIds.colorUpperH1)
                .setSize(DimenRes2.dividerSize)
                .build()
        );
        //加载更多
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four filters stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
            this.begin = getArguments().getString("begin");
            this.end = getArguments().getString("end");
            this.code = getArguments().getString("code");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; a later initView creates a fresh one.
        if (presenter != null) presenter.onDestroy();
    }

}
