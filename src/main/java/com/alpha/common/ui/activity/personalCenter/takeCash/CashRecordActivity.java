/*
 * Shows the user's withdrawal records in a paged list, with pull-to-refresh, load-more on scroll
 * and a filter drawer. Each load asks the presenter for 20 records of one page, using the query
 * from the filter fragment. onRecordsLoaded replaces the list for page 1 and appends for later
 * pages. The refreshing, loadingMore and noMoreData flags block a second refresh or load-more
 * while one is running, and stop paging once the total is reached. Tapping a record opens the
 * detail screen with that record as an extra.
 */
package com.alpha.common.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.fragment.screen.CashRecordFragment;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.TakeFeeListRequest;
import com.obrovan.test.CashRecordAdapter;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.WithdrawalRecord;

import java.util.List;

public class CashRecordActivity extends BaseActivity implements CashRecordView, CashRecordFragment.CashRecordListener, ActivityCallback,
        View.OnClickListener {
    private CashRecordPresenter presenter;
    private CashRecordAdapter adapter;
    private LoadMoreAdapter loadMoreFooter;
    /**
     * Page last requested; starts at 1 and is set back to 1 by refresh, search and the first load.
     */
    private int pageNumber = 1;
    /**
     * True from refresh until onRecordsLoaded; blocks a second pull-to-refresh.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set once the reported total fits in the pages loaded; refresh and search clear it.
     */
    private boolean noMoreData = false;
    protected DrawerLayout drawerLayout;
    protected View drawerView;
    protected RecyclerView recyclerView;
    private CashRecordFragment cashRecordFragment;
    protected SwipeRefreshLayout refreshLayout;

    @Override
    public void onSearch(TakeFeeListRequest query) {
        // A search restarts from page 1 and replaces the list.
        closeDrawerIfOpen();
        pageNumber = 1;
        noMoreData = false;
        presenter.loadRecords(pageNumber, 20, false,
                query);
    }

    private void closeDrawerIfOpen() {
        if(drawerLayout.isDrawerOpen(drawerView)){
            drawerLayout.closeDrawer(drawerView);
        }
    }

    @Override
    public void onRecordsLoaded(int total, List<WithdrawalRecord> records, boolean loadMore) {
        // Both flags are cleared on every reply. Failures arrive here too, as an empty result from
        // the presenter.
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (loadMore) {
            loadMoreFooter.setLoading(false);
        }
        // The condition equals total <= pageNumber * 20. With total 45, page 1 (20) and page 2
        // (40) keep paging, and page 3 (60) sets noMoreData. A total of 0 from an empty or failed
        // reply stops paging at once.
        if (total <= (pageNumber + 1 - 1) * 20) {
            noMoreData = true;
        }
        // Also fires when a load-more page comes back empty.
        if(records.size() == 0) {
            ToastUtils.show(StringRes.no_data, this);
        }
        if (adapter != null) {
            if(loadMore) {
                adapter.addData(records);
            } else {
                adapter.setData(records);
            }
        }
    }

    @Override
    public void onReset() {
        closeDrawerIfOpen();
    }

    private void setupList() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refresh();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CashRecordAdapter();
        adapter.setItemClickListener(this);
        // The record adapter is wrapped in a footer adapter, and the RecyclerView gets the
        // wrapper.
        loadMoreFooter = new LoadMoreAdapter(LayoutRes.load_more_footer, adapter);
        recyclerView.setAdapter(loadMoreFooter);
        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(this)
                .setColorRes(ColorIds.divider_color)
                .setThicknessRes(DimenRes2.divider_padding)
                .setSizeRes(DimenRes2.divider_size, DimenRes2.divider_size);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * setupList must run before the first request so the adapter exists when results arrive.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        setupList();
        presenter.loadRecords(pageNumber, 20, false,
                cashRecordFragment.buildCashQuery());
    }

    private void loadNextPage() {
        // The page number is raised before the request, so the reply checks the total against the
        // new page.
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            pageNumber++;
            presenter.loadRecords(pageNumber, 20, true,
                    cashRecordFragment.buildCashQuery());
            // The loading footer only shows when there are already items.
            loadMoreFooter.setLoading(adapter.getItemCount() > 0);
        }
    }

    private void refresh() {
        if (!refreshing) {
            pageNumber = 1;
            noMoreData = false;
            refreshing = true;
            presenter.loadRecords(pageNumber, 20, false,
                    cashRecordFragment.buildCashQuery());
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Key "data" is what CashRecordDetailActivity reads back.
        bundle.putParcelable("data", adapter.getItem(position));
        openActivityWithExtras(CashRecordDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.cash_record_back) {
            finish();
        } else if(view.getId() == IdRes.cash_record_filter) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cash_record);
        refreshLayout = findViewById(IdRes.cash_record_refresh);
        recyclerView = findViewById(IdRes.cash_record_list);
        drawerLayout = findViewById(IdRes.cash_record_drawer);
        drawerView = findViewById(IdRes.cash_record_drawer_content);
        findViewById(IdRes.cash_record_back).setOnClickListener(this);
        findViewById(IdRes.cash_record_filter).setOnClickListener(this);
        // The filter fragment comes from the layout; setting this as its listener routes onSearch
        // and onReset here.
        cashRecordFragment = (CashRecordFragment)
                getSupportFragmentManager().findFragmentById(IdRes.cash_record_filter_fragment);
        cashRecordFragment.setListener(this);
        // The presenter must exist before loadFirstPage, which calls it.
        presenter = new CashRecordPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        // The presenter drops its requests and view before the activity itself is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
