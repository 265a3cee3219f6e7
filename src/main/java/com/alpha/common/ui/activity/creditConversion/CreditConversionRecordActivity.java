/*
 * Shows a paged, pull-to-refresh list of credit conversion records fetched through a presenter.
 * onCreate binds the views, sets up the list in initRecyclerView and asks the presenter for page
 * 1, and the presenter answers through onDataLoaded or showEmpty. Swipe refresh goes through
 * loadFirstPage and scrolling to the end goes through loadNextPage. The isLoading, isLoadingMore
 * and isLastPage flags keep those two paths from sending overlapping or pointless requests, and a
 * load-more wrapper adapter shows a footer row while a page is being appended.
 */
package com.alpha.common.ui.activity.creditConversion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BaseView;
import com.obrovan.test.CreditRecordAdapter;
import com.obrovan.test.CreditRecordItem;
import com.obrovan.test.CreditRecordPresenter;
import com.obrovan.test.CreditRecordPresenterImpl;
import com.obrovan.test.CreditRecordView;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.EndlessScrollListener;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;

import java.util.List;

public class CreditConversionRecordActivity extends BaseActivity implements CreditRecordView, View.OnClickListener {

    protected BackButton backButton;

    protected ImageView emptyIcon;

    protected RelativeLayout emptyLayout;

    protected TextView emptyText;
    private LoadMoreAdapter footerView;
    /**
     * Set once the reported total fits into the pages loaded so far, and cleared only by
     * loadFirstPage.
     */
    private boolean isLastPage;
    private boolean isLoading;
    private boolean isLoadingMore;
    private CreditRecordPresenter presenter;

    protected SwipeRefreshLayout refreshLayout;
    private CreditRecordAdapter recordAdapter;

    protected RecyclerView recyclerView;

    protected ImageView statusBarImage;

    protected View statusBarView;
    /**
     * One-based number of the most recently requested page, advanced by loadNextPage before it
     * sends its request.
     */
    private int pageIndex = 1;
    private int PAGE_SIZE = 20;

    private void onRefresh() {
        if (this.isLoading) {
            return;
        }
        loadFirstPage();
    }

    private void initRecyclerView() {
        this.pageIndex = 1;
        this.refreshLayout.setOnRefreshListener(() -> onRefresh());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recordAdapter = new CreditRecordAdapter();
        // The wrapper puts the load-more row after the records, and the RecyclerView only ever
        // sees the wrapper, never the record adapter directly.
        this.footerView = new LoadMoreAdapter(LayoutRes.item_load_more, this.recordAdapter);
        this.recyclerView.setAdapter(this.footerView);
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(this);
        dividerBuilder.setColorRes(ColorIds.divider);
        dividerBuilder.setMarginRes(DimenRes2.divider_margin);
        this.recyclerView.addItemDecoration(dividerBuilder.build());
        this.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (CreditConversionRecordActivity.this.isLoadingMore) {
                    return;
                }
                CreditConversionRecordActivity.this.loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        // Returns early while an append is in flight or once the last page is known, so scrolling
        // near the end does not send repeated requests.
        if (this.isLoadingMore || this.isLastPage) {
            return;
        }
        this.isLoadingMore = true;
        // pageIndex moves forward before the response arrives, so onDataLoaded checks the total
        // against the page that was just requested.
        this.pageIndex++;
        this.presenter.loadPage(this.pageIndex, this.PAGE_SIZE, true);
        // The footer spinner shows only when there are already rows below which to append.
        this.footerView.setLoading(this.recordAdapter.getItemCount() > 0);
    }

    private void loadFirstPage() {
        if (this.isLoading) {
            return;
        }
        // A refresh resets paging to page 1 and clears isLastPage, so scrolling can page again
        // after an earlier end was reached.
        this.pageIndex = 1;
        this.isLastPage = false;
        this.isLoading = true;
        this.presenter.loadPage(1, this.PAGE_SIZE, false);
    }

    @Override
    public void showEmpty() {
        ViewUtils.setVisible(this.emptyLayout, true);
        ViewUtils.setVisible(this.recyclerView, false);
        // Uses a different icon and text than the no-records case in onDataLoaded.
        this.emptyIcon.setImageResource(DrawableIds.ic_empty_state);
        this.emptyText.setText(StringRes.empty_state_hint);
    }

    @Override
    public void onDataLoaded(int i, List<CreditRecordItem> list, boolean z) {
        // Every response clears both loading flags and stops the refresh spinner, whether it came
        // from a refresh or an append.
        this.isLoading = false;
        this.isLoadingMore = false;
        this.refreshLayout.setRefreshing(false);
        if (z) {
            this.footerView.setLoading(false);
        }
        // no more pages once the total fits into the pages loaded so far
        if (i <= this.pageIndex * this.PAGE_SIZE) {
            // With 20 rows per page and a total of 45, page 2 gives 40 and paging goes on, while
            // page 3 gives 60 and paging stops. A total of 0 marks page 1 as the last page.
            this.isLastPage = true;
        }
        // The no-records placeholder appears only for an empty response that is not an append, and
        // an empty appended page keeps the list visible.
        if (list.size() == 0 && !z) {
            ViewUtils.setVisible(this.emptyLayout, true);
            ViewUtils.setVisible(this.recyclerView, false);
            this.emptyIcon.setImageResource(DrawableIds.ic_no_records);
            this.emptyText.setText(StringRes.no_records);
        } else {
            ViewUtils.setVisible(this.emptyLayout, false);
            ViewUtils.setVisible(this.recyclerView, true);
        }
        // An empty list leaves the adapter untouched, so after an empty refresh the old rows are
        // still in the adapter behind the placeholder.
        if (this.recordAdapter == null || list.size() <= 0) {
            return;
        }
        // Appended pages add to the existing rows, and any other response replaces them.
        if (z) {
            this.recordAdapter.addData(list);
        } else {
            this.recordAdapter.setData(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_button) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_credit_conversion_record);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);
        this.emptyLayout = (RelativeLayout) findViewById(IdRes.empty_layout);
        this.emptyIcon = (ImageView) findViewById(IdRes.empty_icon);
        this.emptyText = (TextView) findViewById(IdRes.empty_text);
        this.statusBarView = findViewById(IdRes.status_bar_view);
        this.statusBarImage = (ImageView) findViewById(IdRes.status_bar_image);
        this.backButton = (BackButton) findViewById(IdRes.back_button);
        // Only tablets that are not foldable get the background image drawn behind the status bar.
        if (DeviceUtils3.isTablet(this) && !DeviceUtils3.isFoldable(this)) {
            StatusBarUtil.applyStatusBarImage(this, this.statusBarView, this.statusBarImage, DrawableIds.status_bar_background);
        }
        this.backButton.setOnClickListener(this);
        initRecyclerView();
        this.presenter = new CreditRecordPresenterImpl(this, this);
        // The first request goes straight to the presenter using the field values, which are page
        // 1 and 20 rows.
        this.presenter.loadPage(this.pageIndex, this.PAGE_SIZE, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only if it was created.
        BaseView baseView = this.presenter;
        if (baseView != null) {
            baseView.onDestroy();
        }
    }
}
