/*
 * Shows the user's messages in a paged list with pull-to-refresh and scroll-triggered loading of
 * further pages of 20. The activity owns the paging state (page, refreshing, loadingMore,
 * noMoreData) and asks MessageListPresenterImpl for pages. The presenter answers through
 * onMessagesLoaded or showEmpty. Page-1 results replace the adapter's rows, while later pages are
 * appended. A footer adapter wrapping NoticeAdapter shows a loading row during load-more.
 * Lifecycle calls are forwarded to the presenter, which clears its subscriptions in onDestroy.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BalanceEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.MessageItem;
import com.obrovan.test.NoticeAdapter;
import com.obrovan.test.LoadMoreScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class UserNoticeActivity extends BaseActivity implements MessageListView, ActivityCallback, View.OnClickListener {

  protected SwipeRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;
  protected LinearLayout emptyView;
  protected TextView titleView;

  private MessageListPresenter presenter;
  private LoadMoreAdapter footerAdapter;
  private NoticeAdapter noticeAdapter;
  /**
   * Read from the "value" extra (default 0); while it is positive, every completed load posts a
   * BalanceEvent carrying it.
   */
  private int changeCount;

  /**
   * 1-based number of the last page requested; the paging check in onMessagesLoaded assumes 20
   * rows per page.
   */
  private int page = 1;
  private boolean refreshing = false;
  /**
   * Set while a load-more request is in flight so further scroll events do not start another;
   * cleared by onMessagesLoaded.
   */
  private boolean loadingMore = false;
  /**
   * Set once the total fits in the pages loaded so far; only refreshData resets it.
   */
  private boolean noMoreData = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activityUserNotice);

    refreshLayout = findViewById(IdRes.refreshLayout);
    titleView = findViewById(IdRes.titleText);
    recyclerView = findViewById(IdRes.recyclerView);
    emptyView = findViewById(IdRes.emptyLayout);
    findViewById(IdRes.noticeBack).setOnClickListener(this);

    emptyView.setVisibility(View.GONE);

    String title = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
    changeCount = getIntent().getIntExtra("value", 0);

    presenter = new MessageListPresenterImpl(this, this);
    presenter.onCreate(savedInstanceState);

    // The adapters must exist before the first result arrives, since onMessagesLoaded writes into
    // them.
    initRecyclerView();

    presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, false);
  }

  private void initRecyclerView() {
    page = 1;

    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (!refreshing) {
          refreshData();
        }
      }
    });

    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    noticeAdapter = new NoticeAdapter();
    noticeAdapter.setCallback(this);
    // The footer adapter wraps NoticeAdapter and is the one attached to the RecyclerView; row
    // counts for paging are read from noticeAdapter.
    footerAdapter = new LoadMoreAdapter(LayoutRes.loadMoreFooter, noticeAdapter);
    recyclerView.setAdapter(footerAdapter);

    recyclerView.addItemDecoration(
        new DividerDecoration.DividerBuilder(this)
        .colorRes(ColorIds.dividerColor)
        .heightRes(DimenRes2.dividerHeight)
        .build());

    recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
      @Override public void onLoadMore() {
        if (!loadingMore) {
          loadNextPage();
        }
      }
    });
  }

  private void loadNextPage() {
    if (loadingMore || noMoreData)
      return;
    loadingMore = true;
    // The page advances before the request, so the later paging check compares the total with the
    // page just asked for, e.g. page 2 covers 40 rows.
    ++page;
    presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, true);
    // The footer loading row shows only when the list already has rows; onMessagesLoaded hides it
    // again for load-more results.
    footerAdapter.setLoading(noticeAdapter.getItemCount() > 0);
  }

  private void refreshData() {
    if (refreshing)
      return;
    // Restart from page 1 and allow load-more again; isLoadMore false makes the result replace the
    // current rows.
    page = 1;
    noMoreData = false;
    refreshing = true;
    presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, false);
  }

  @Override public void onMessagesLoaded(int total, final List<MessageItem> messageList, boolean isLoadMore) {
    refreshing = false;
    loadingMore = false;
    refreshLayout.setRefreshing(false);
    if (isLoadMore) {
      footerAdapter.setLoading(false);
    }

    // every item fits into the pages loaded so far
    if (total <= (page - 1 + 1) * 20) {
      // Example: a total of 45 keeps paging open at page 2 (45 > 40) and closes it at page 3 (45 ≤
      // 60).
      noMoreData = true;
    }
    if (noticeAdapter != null) {
      if (isLoadMore) {
        noticeAdapter.addData(messageList);
      } else {
        noticeAdapter.setData(messageList);
      }
      if (noticeAdapter.getItemCount() > 0) {
        emptyView.setVisibility(View.GONE);
      }
    }
    // Posted after each completed load, including error results and load-more pages, with the type
    // extra and the unchanged count.
    if (changeCount > 0) {
      BalanceEvent event = new BalanceEvent();
      event.setType(getIntent().getStringExtra("type"));
      event.setChangeCount(changeCount);
      EventBus.getDefault().post(event);
    }
  }

  @Override public void onItemClick(int count) {

  }

  /**
   * The empty view is only ever shown here; a load result that leaves rows in the list hides it.
   */
  @Override public void showEmpty() {
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override public void onClick(View view) {
    if (view.getId() == IdRes.noticeBack) {
      finish();
    }
  }

  /**
   * The presenter is torn down before the activity; forwarding runs before super on pause, stop
   * and destroy and after super on start and resume.
   */
  @Override public void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override public void onPause() {
    presenter.onPause();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override public void onStop() {
    presenter.onStop();
    super.onStop();
  }
}
