/*
 * Shows the user's recharge history as a paged list with pull-to-refresh, load-more on scroll, and
 * a filter drawer hosted by RechargeRecordFragment. Each load takes a RechargeQuery from the
 * fragment and calls presenter.loadRecords with a page number and a page size of 20. The presenter
 * answers through showRecords, which clears the busy flags, decides whether the last page is
 * reached, and then replaces rows, appends them or shows the empty view. currentPage, refreshing,
 * loadingMore and lastPageReached are shared by these paths and keep a second load of the same
 * kind from starting. Tapping a row opens RecordDetailActivity with that record.
 */
package com.alpha.common.ui.activity.personalCenter.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.ui.fragment.screen.RechargeRecordFragment;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.RechargeQuery;
import com.obrovan.test.RechargeRecord;
import com.obrovan.test.RechargeRecordAdapter;
import com.obrovan.test.ViewUtils;

import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements RechargeRecordView, RechargeRecordFragment.RechargeRecordListener, ActivityCallback, View.OnClickListener
{
    private RechargeRecordAdapter adapter;
    private RechargeRecordFragment fragment;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private LoadMoreAdapter wrapperAdapter;
    protected RelativeLayout emptyView;
    protected DrawerLayout drawerLayout;
    protected View drawerPanel;
    /**
     * One-based. A refresh, a search or the first load resets it to 1, and each load-more raises
     * it by one before its request goes out.
     */
    private int currentPage = 1;
    /**
     * Set when a pull-to-refresh request starts and cleared only in showRecords, so a second swipe
     * during a refresh is ignored.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set in showRecords once the total fits within the pages loaded so far. It blocks
     * loadNextPage until a refresh or a search clears it.
     */
    private boolean lastPageReached = false;
    private RechargeRecordPresenter presenter;

    private void closeFilterDrawer()
    {
        if(drawerLayout.isDrawerOpen(drawerPanel))
        {
            drawerLayout.closeDrawer(drawerPanel);
        }
    }

    private void setupRecyclerView()
    {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter();
        adapter.setOnItemClickListener(this);
        // Rows live in adapter. The RecyclerView displays wrapperAdapter, which wraps adapter with
        // the item_load_more layout, so the loading footer is switched on wrapperAdapter and the
        // data on adapter.
        wrapperAdapter = new LoadMoreAdapter(LayoutRes.item_load_more, adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .setColorRes(ColorIds.divider_color)
                .setThicknessRes(DimenRes2.divider_height)
                .setSizeRes(DimenRes2.divider_margin, DimenRes2.divider_margin)
                .build());

        recyclerView.addOnScrollListener(new LoadMoreScrollListener()
        {
            @Override
            public void onLoadMore()
            {
                // loadNextPage repeats this check and also tests lastPageReached, so scrolling
                // past the final page starts no request.
                if(!loadingMore)
                {
                    loadNextPage();
                }
            }
        });
    }

    private void loadFirstPage()
    {
        currentPage = 1;
        // The list is built before the first request so that showRecords finds adapter already
        // set; onCreate calls this once.
        setupRecyclerView();
        RechargeQuery orderQuery = fragment.buildRechargeQuery();
        // The first page is not an append, so its result replaces whatever the adapter holds.
        presenter.loadRecords(currentPage, 20, false, orderQuery);
    }

    private void onRefresh(){
        if(!refreshing)
        {
            reloadRecords();
        }
    }

    private void loadNextPage()
    {
        if(!loadingMore && !lastPageReached)
        {
            loadingMore = true;
            // The page is advanced before the request, and showRecords compares the total against
            // this new value. For example, a total of 45 on page 3 gives 45 <= 60 and marks the
            // last page.
            currentPage++;
            RechargeQuery orderQuery = fragment.buildRechargeQuery();
            presenter.loadRecords(currentPage, 20, true, orderQuery);
            // The footer spinner is shown only when rows are already listed; with an empty list no
            // footer appears.
            wrapperAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    private void reloadRecords()
    {
        if(!refreshing)
        {
            // Like the first load, a refresh restarts at page 1 with isAppend false, so the
            // adapter's data is replaced rather than extended.
            currentPage = 1;
            lastPageReached = false;
            refreshing = true;
            RechargeQuery orderQuery = fragment.buildRechargeQuery();
            presenter.loadRecords(currentPage, 20, false, orderQuery);
        }
    }

    @Override
    public void onSearch(RechargeQuery rechargeQuery)
    {
        closeFilterDrawer();
        // A search starts again from page 1 and clears lastPageReached; the refreshing flag is left as is.
        currentPage = 1;
        lastPageReached = false;
        // This uses the query handed over by the fragment's search, while later load-more and
        // refresh calls rebuild theirs with buildRechargeQuery.
        presenter.loadRecords(currentPage, 20, false, rechargeQuery);
    }

    @Override
    public void showRecords(int total, List<RechargeRecord> rechargeList, boolean isAppend)
    {
        // Both flags clear on every response, including the empty page the presenter sends after a
        // failure, so a failed load does not leave refresh or load-more blocked.
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if(isAppend)
        {
            wrapperAdapter.setLoading(false);
        }
        // With a page size of 20, a total of 35 on page 1 gives 35 > 20, so more pages remain; on
        // page 2, 35 <= 40 marks the last page. A total of 0 marks it at once.
        if(total <= currentPage * 20)
        {
            lastPageReached = true;
        }

        // An empty or null list shows the empty view, except on an append, where loaded rows stay.
        if(rechargeList != null)
        {
            if(rechargeList.size() > 0)
            {
                ViewUtils.setVisible(recyclerView, true);
                ViewUtils.setVisible(emptyView, false);
                if(adapter != null)
                {
                    if(isAppend)
                    {
                        // An append puts the new page after the existing rows; every other result
                        // replaces the whole list.
                        adapter.addData(rechargeList);
                    }
                    else
                    {
                        adapter.setData(rechargeList);
                    }
                }
            }
            else if(!isAppend)
            {
                ViewUtils.setVisible(recyclerView, false);
                ViewUtils.setVisible(emptyView, true);
            }
        }
        else if(!isAppend)
        {
            ViewUtils.setVisible(recyclerView, false);
            ViewUtils.setVisible(emptyView, true);
        }
    }

    @Override
    public void onReset()
    {
        closeFilterDrawer();
    }

    @Override
    public void onItemClick(int position)
    {
        Bundle args = new Bundle();
        // The record travels as a Parcelable under "data", the same key RecordDetailActivity reads
        // with getParcelableExtra.
        args.putParcelable("data", adapter.getItem(position));
        openActivityWithExtras(RecordDetailActivity.class, args);
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == IdRes.recharge_record_back)
        {
            finish();
        }
        else if(view.getId() == IdRes.recharge_record_filter)
        {
            drawerLayout.openDrawer(drawerPanel);
        }
        else if(view.getId() == IdRes.recharge_record_done)
        {
            // The done button reports RESULT_OK to the caller before closing, while the back
            // button closes without setting a result.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_recharge_record);
        refreshLayout = (SwipeRefreshLayout)findViewById(IdRes.recharge_record_refresh);
        recyclerView = (RecyclerView)findViewById(IdRes.recharge_record_list);
        emptyView = (RelativeLayout)findViewById(IdRes.recharge_record_empty);
        drawerLayout = (DrawerLayout)findViewById(IdRes.recharge_record_drawer);
        drawerPanel = findViewById(IdRes.recharge_record_drawer_panel);
        findViewById(IdRes.recharge_record_back).setOnClickListener(this);
        findViewById(IdRes.recharge_record_filter).setOnClickListener(this);
        findViewById(IdRes.recharge_record_done).setOnClickListener(this);

        // The filter fragment comes from the layout, and it gets this activity as its listener
        // only when found; that listener is how onSearch and onReset get called.
        fragment = (RechargeRecordFragment) getSupportFragmentManager().findFragmentById(IdRes.recharge_record_filter_fragment);
        if(fragment != null)
        {
            fragment.setListener(this);
        }

        // The presenter is created after the views are found, so its later showRecords callbacks
        // have them. Its onCreate is forwarded before the first load.
        presenter = new RechargeRecordPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        loadFirstPage();
    }

    @Override
    public void onDestroy()
    {
        // The presenter is torn down before super, which disposes pending loads so no showRecords
        // arrives after the screen is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop()
    {
        presenter.onStop();
        super.onStop();
    }
}
