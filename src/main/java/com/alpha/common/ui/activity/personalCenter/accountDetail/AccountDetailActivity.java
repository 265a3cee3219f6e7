/*
 * Shows a paged list of balance entries with pull-to-refresh, scroll-triggered loading of later
 * pages, and a side drawer holding a filter fragment whose query goes with every request. The
 * activity keeps the current page number and three flags, and asks the presenter for pages of
 * PAGE_SIZE rows. The presenter answers through onDetailsLoaded, which clears the flags, decides
 * whether more pages exist, and replaces or appends the adapter data. Tapping a row opens a dialog
 * with that entry's time, type, description, amount and balance. Lifecycle calls are forwarded to
 * the presenter.
 */
package com.alpha.common.ui.activity.personalCenter.accountDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.alpha.common.ui.fragment.screen.ScreenFragment;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AccountDetailAdapter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BalanceDetail;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.AppConfig;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TradeQuery;
import com.obrovan.test.ViewUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountDetailActivity extends BaseActivity implements
        AccountDetailView,
        ScreenFragment.ScreenListener,
        ActivityCallback,
        View.OnClickListener {

    /**
     * Sent with every request and also used to work out whether the server has more rows left.
     */
    private static final int PAGE_SIZE = 20;

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private AccountDetailAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    protected DrawerLayout drawerLayout;
    protected View drawerView;
    private ScreenFragment screenFragment;

    private AccountDetailPresenter presenter;

    /**
     * One-based number of the last page requested; reset to 1 by refresh and search, and
     * incremented before each next-page request.
     */
    private int pageNo = 1;
    private boolean refreshing = false;
    /**
     * Set while a next-page request is in flight so scroll events cannot start a second one.
     */
    private boolean loadingMore = false;
    /**
     * Set once the loaded pages cover the reported total; blocks further next-page requests until
     * a refresh or search clears it.
     */
    private boolean noMoreData = false;

    /**
     * 关闭侧边栏
     */
    private void closeDrawer() {
        // Checked first so onSearch and onReset can call this whether or not the drawer is open.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    private void initRecyclerView() {
        // The refresh listener goes through onRefresh, which ignores swipes while a refresh is
        // already running.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountDetailAdapter();
        // Row taps come back to onItemClick, which is why the activity implements
        // ActivityCallback.
        adapter.setOnItemClickListener(this);

        // The list adapter is wrapped so a loading footer can be shown below the rows during
        // next-page loads.
        loadMoreAdapter = new LoadMoreAdapter(
                LayoutRes.item_load_more,
                adapter
        );
        recyclerView.setAdapter(loadMoreAdapter);

        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .color(ColorIds
                        .divider)
                .height(DimenRes2.divider_height)
                .setSizeRes(DimenRes2
                        .divider_margin, DimenRes2.divider_margin)
                .build());

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // Scroll events can fire repeatedly near the bottom; this guard and the checks in
                // loadNextPage keep one request in flight.
                if (!loadingMore) {
                    loadNextPage();
                }
            }

        });
    }

    private void loadFirstPage() {
        // Called once from onCreate, so the recycler setup and the first request run together.
        pageNo = 1;
        initRecyclerView();
        presenter.loadDetails(
                pageNo,
                PAGE_SIZE,
                false,
                screenFragment.buildTradeQuery()
        );
    }

    private void onRefresh() {
        if (!refreshing) {
            refreshData();
        }
    }

    private void loadNextPage() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            presenter.loadDetails(
                    ++pageNo,
                    PAGE_SIZE,
                    true,
                    screenFragment.buildTradeQuery()
            );
            // The footer shows only when rows already exist, so an empty list does not show a lone
            // loading row.
            loadMoreAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    private void refreshData() {

        if (!refreshing) {
            pageNo = 1;
            // Clearing noMoreData lets scrolling load later pages again after the list is
            // replaced.
            noMoreData = false;
            refreshing = true;
            presenter.loadDetails(
                    pageNo,
                    PAGE_SIZE,
                    false,
                    screenFragment.buildTradeQuery()
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_account_detail);
        // Must run before loadFirstPage, because the views and the screen fragment used by it are
        // looked up here.
        initComponent();

        // The activity is passed both as context and as the view that receives onDetailsLoaded.
        presenter = new AccountDetailPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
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

    private void initComponent() {
        refreshLayout = findViewById(IdRes.swipe_refresh_layout);
        recyclerView = findViewById(IdRes.recycler_view);
        drawerLayout = findViewById(IdRes.drawer_layout);
        drawerView = findViewById(IdRes.drawer_content);
        findViewById(IdRes.back).setOnClickListener(this);
        findViewById(IdRes.filter).setOnClickListener(this);
        screenFragment = (ScreenFragment) getSupportFragmentManager()
                .findFragmentById(IdRes.screen_fragment);

        if (screenFragment != null) {
            screenFragment.setListener(this);
        }
    }


    @Override
    public void onSearch(TradeQuery tradeQuery) {
        closeDrawer();
        // A search restarts paging from page 1 with the drawer's query, and its result replaces
        // the list because append is false.
        pageNo = 1;
        noMoreData = false;
        presenter.loadDetails(
                pageNo,
                PAGE_SIZE,
                false,
                tradeQuery
        );
    }

    @Override
    public void onDetailsLoaded(int total, List<BalanceDetail> balanceDetailList, boolean append) {
        // Every response, first page or appended, clears both flags and stops the refresh spinner.
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (append) {
            loadMoreAdapter.setLoading(false);
        }


        // Equals PAGE_SIZE times pageNo: with total 45, page 2 gives 40, so more remains; page 3
        // gives 60, so noMoreData is set. A failed or empty response reports total 0 and also sets
        // it.
        if (total <= (PAGE_SIZE * (1 + pageNo - 1))) {
            noMoreData = true;
        }

        // The toast appears for any empty result, including an empty appended page.
        if (balanceDetailList.size() == 0) {
            ToastUtils.show(StringRes.no_data, this);
        }

        if (adapter != null) {
            if (append) {
                adapter.addData(balanceDetailList);
            } else {
                adapter.setData(balanceDetailList);
            }
        }
    }


    @Override
    public void onReset() {
        closeDrawer();
    }

    @Override
    public void onItemClick(int position) {
        // The position is checked against the data size before any row is read.
        if (adapter != null
                && adapter.getData() != null
                && adapter.getData().size() > position) {

            final View view = View.inflate(this, LayoutRes.dialog_account_detail, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();

            // In simplified mode both the description label and its value are hidden.
            if (DeviceUtils3.isSimplifiedMode(this)) {
                ViewUtils.setVisible(view.findViewById(IdRes.trade_desc_label), false);
                ViewUtils.setVisible(view.findViewById(IdRes.trade_desc), false);
            }

            view.findViewById(IdRes.close).setOnClickListener(v -> dialog.dismiss());


            // tradeTime is a string of epoch milliseconds; if it cannot be parsed the time field
            // keeps its inflated text and the dialog still opens.
            try {
                ((TextView) view.findViewById(IdRes.trade_time))
                        .setText(DateUtils.format(new Date(Long.parseLong(adapter.getItem(position).getTradeTime())), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) view.findViewById(IdRes.trade_type)).setText(adapter.getItem(position).getTradeTypeDesc());
            ((TextView) view.findViewById(IdRes.trade_desc)).setText(adapter.getItem(position).getTradeDesc());
            ((TextView) view.findViewById(IdRes.amount)).setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.amount_with_unit),
                    NumberFormatUtils.format(adapter.getItem(position).getAmount()), AppConfig.CURRENCY_UNIT.get(this)));
            ((TextView) view.findViewById(IdRes.balance)).setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.amount_with_unit),
                    NumberFormatUtils.format(adapter.getItem(position).getUserBalance()), AppConfig.CURRENCY_UNIT.get(this)));

            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; filter opens the drawer that holds the screen fragment.
        if (v.getId() == IdRes.back) {
            finish();
        } else if (v.getId() == IdRes.filter) {
            drawerLayout.openDrawer(drawerView);
        }
    }
}
