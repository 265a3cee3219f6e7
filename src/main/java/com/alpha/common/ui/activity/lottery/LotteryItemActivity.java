/*
 * Shows one lottery: a header with icon, name, period, status and an optional official link, above
 * a history list loaded 20 rows per page. Pull-to-refresh, scrolling to the end and a matching
 * LotteryEvent each ask the presenter for a page. Every answer, empty or not, lands in
 * onLotteryLoaded, which clears the request flags, redraws the header and fills or extends the
 * list. pageNum, refreshing, loadingMore and noMoreData are the paging state these paths share.
 * Clicks open the trend or betting screens with the lottery's id and code, or open the official
 * URL.
 */
package com.alpha.common.ui.activity.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alpha.common.ui.activity.betting.BettingActivity;
import com.alpha.common.ui.activity.trend.TrendActivity;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryResultAdapter2;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryItemActivity extends BaseActivity implements LotteryView, View.OnClickListener {
    protected TextView titleView;
    protected ImageView iconView;
    protected TextView nameView;
    protected TextView officialLinkView;
    protected TextView periodView;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected RelativeLayout statusContainer;
    private String lotteryId;
    private String lotteryCode;
    private String lotteryIcon;
    /**
     * Status from the last loaded lottery. "0" marks the lottery as closed, which blocks betting
     * and switches the status background.
     */
    private String status;
    private String officialUrl;
    private LotteryPresenter presenter;
    private LotteryResultAdapter2 adapter;
    private LoadMoreAdapter wrapperAdapter;
    /**
     * The page the list currently ends at. Every first-page load sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * refreshing and loadingMore each block a second request of their own kind until
     * onLotteryLoaded clears both.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set when a page returns fewer than 20 items; a refresh or a lottery event reload clears it.
     */
    private boolean noMoreData = false;

    /**
     * Must run before the first request, because onLotteryLoaded fills adapter and toggles the
     * footer of wrapperAdapter, the LoadMoreAdapter around the result list.
     */
    private void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshLottery();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new LotteryResultAdapter2();
        wrapperAdapter = new LoadMoreAdapter(LayoutRes.footer_ball_loading, adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this).colorResId(ColorIds.colorUpperH1).sizeResId(DimenRes2.divider_height).setSizeRes(DimenRes2.row_divider_padding, DimenRes2.row_divider_padding).build());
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
     * Called once from onCreate. It builds the list, then asks for page 1 as a replacing request
     * rather than a load-more one.
     */
    private void loadFirstPage() {
        pageNum = 1;
        setupRecyclerView();
        presenter.requestPage(lotteryId, pageNum, 20, false);
    }

    private void loadNextPage() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // Page number is advanced before the request; onLotteryLoaded rolls it back if the
            // page comes back short or empty-handed.
            pageNum++;
            presenter.requestPage(lotteryId, pageNum, 20, true);
            // The footer is shown only when rows already exist, so an empty list gets no loading
            // footer.
            wrapperAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    /**
     * Clears noMoreData so that a list which had reached its end can page again after the refresh.
     */
    private void refreshLottery() {
        if (!refreshing) {
            pageNum = 1;
            noMoreData = false;
            refreshing = true;
            presenter.requestPage(lotteryId, 1, 20, false);
        }
    }

    /**
     * Runs for every reply of both request kinds, so the flags are cleared here even when nothing
     * arrived. The header is redrawn from the given lottery each time. The official link is shown
     * only when selfFlag is "0" and the URL is non-empty.
     */
    @Override
    public void onLotteryLoaded(LotteryInfo lottery, List<LotteryHistoryItem> historyItemList, boolean isLoadMore) {
        refreshing = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        lotteryIcon = lottery.getLotteryIcon();
        ImageLoader.loadImage(iconView, lottery.getLotteryIcon(), ColorIds.colorUpperT0, this);
        nameView.setText(lottery.getLotteryName());
        periodView.setText(lottery.getPeriodNo());
        status = lottery.getStatus();

        if ("0".equals(lottery.getSelfFlag())
                && !TextUtils.isEmpty(lottery.getOfficialUrl())) {
            ViewUtils.setVisible(officialLinkView, true);
            officialUrl = lottery.getOfficialUrl();
        } else {
            ViewUtils.setVisible(officialLinkView, false);
        }
        if (adapter != null) {
            adapter.setLotteryType(lottery.getCode());
        }

        if ("0".equals(lottery.getStatus())) {
            statusContainer.setBackgroundResource(DrawableIds.lottery_status_bg_close);
        }else{
            statusContainer.setBackgroundResource(DrawableIds.lottery_status_bg_normal);
        }

        // Hides the footer that loadNextPage may have shown.
        if (isLoadMore) {
            wrapperAdapter.setLoading(false);
        }

        if (historyItemList != null) {
            // A page under 20 rows ends paging. If load-more asked for page 3 and got 7 rows,
            // noMoreData is set and pageNum drops back to 2. A full first page of 20 rows leaves
            // both unchanged.
            if (historyItemList.size() < 20) {
                noMoreData = true;
                if (isLoadMore) {
                    pageNum--;
                }
            }
            // An empty list shows the no_more_data toast. On a refresh it still replaces the list,
            // which leaves the list empty.
            if (historyItemList.size() == 0) {
                ToastUtils.show(StringRes.no_more_data, this);
            }
            if (adapter != null) {
                // Load-more appends; a refresh or the first load replaces everything shown.
                if (isLoadMore) {
                    adapter.addData(historyItemList);
                } else {
                    adapter.setData(historyItemList);
                }
            }
        } else {
            // A null list, as sent by notifyEmpty, clears the history on a refresh; on load-more the
            // loaded rows are kept and the counter steps back to the last page that held data.
            if (isLoadMore) {
                pageNum--;
            } else if (adapter != null) {
                adapter.setData(new ArrayList<>());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.id_lottery_back) {
            finish();
        } else if (v.getId() == IdRes.id_check_trend) {
            // The trend screen's title is read again from the launching intent, not from the title
            // view.
            Bundle bundle = new Bundle();
            bundle.putString("id", lotteryId);
            bundle.putString("name", getIntent().getStringExtra("title"));
            bundle.putString("code", lotteryCode);
            openActivity(TrendActivity.class, bundle);
        } else if (v.getId() == IdRes.id_go_bet) {
            // Betting is blocked while status is "0". Otherwise the icon is passed along only when
            // one was loaded.
            if ("0".equals(status)) {
                ToastUtils.show(StringRes.lottery_is_close, getBaseContext());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", lotteryId);
                bundle.putString("code", lotteryCode);
                if (!TextUtils.isEmpty(lotteryIcon)) {
                    bundle.putString("pic", lotteryIcon);
                }
                bundle.putString("status", status);
                openActivity(BettingActivity.class, bundle);
            }
        } else if (v.getId() == IdRes.id_lottery_link) {
            if (!TextUtils.isEmpty(officialUrl)) {
                KeyboardUtils.openUrl(this, officialUrl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_lottery_item);
        titleView = (TextView) findViewById(IdRes.id_lottery_title);
        iconView = (ImageView) findViewById(IdRes.id_iv_lottery_logo);
        nameView = (TextView) findViewById(IdRes.id_lottery_name);
        officialLinkView = (TextView) findViewById(IdRes.id_lottery_link);
        periodView = (TextView) findViewById(IdRes.id_lottery_period);
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.id_refresh_layout);
        recyclerView = (RecyclerView) findViewById(IdRes.id_recycler_view);
        // The bet control doubles as the status container, so its background shows whether the
        // lottery is open.
        statusContainer = (RelativeLayout) findViewById(IdRes.id_go_bet);

        findViewById(IdRes.id_lottery_back).setOnClickListener(this);
        findViewById(IdRes.id_check_trend).setOnClickListener(this);
        findViewById(IdRes.id_go_bet).setOnClickListener(this);
        findViewById(IdRes.id_lottery_name).setOnClickListener(this);
        findViewById(IdRes.id_lottery_link).setOnClickListener(this);

        presenter = new LotteryPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // These intent values are used by every request and passed to the trend and betting
        // screens.
        lotteryId = getIntent().getStringExtra("id");
        lotteryCode = getIntent().getStringExtra("code");
        loadFirstPage();

        // Registered after the first request is sent, and unregistered in onDestroy so that no
        // events reach a destroyed page.
        EventBus.getDefault().register(this);
    }

    /**
     * The presenter disposes its requests before the bus subscription is dropped.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    /**
     * Delivered on the main thread, and only an event with this page's id triggers a reload. The
     * handler resets paging to page 1 but leaves refreshing untouched. reloadFirstPage calls back
     * only for a reply that holds a lottery, so a failed reload leaves the list as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLottery(LotteryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getLotteryId())) {
            if (event.getLotteryId().equals(lotteryId)) {
                pageNum = 1;
                noMoreData = false;
                presenter.reloadFirstPage(this.lotteryId, pageNum, 20, false);
            }
        }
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
