package com.alpha.common.ui.activity.personalCenter.infoNotice;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.LoadMoreView;
import com.alpha.common.widget.LoadMoreTailView;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BalanceEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.ViewUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged notice list, 20 per page, built from code-generated cards; reports cleared unread counts
 * back over EventBus.
 */
public class NoticeActivity extends BaseActivity implements NoticeView, ActivityCallback, View.OnClickListener {

    protected TextView titleView;
    protected LoadMoreView listView;
    protected LinearLayout listContainer, emptyView;
    private int page = 1, changeCount;
    private boolean loading = false, noMoreData = false;
    private NoticePresenter presenter;

    private View createContentView(String content) {

        WebView contentView;
        // Below API 23 the WebView is built from a fresh configuration context instead of the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView = new WebView(this);
        } else {
            contentView = new WebView(createConfigurationContext(new Configuration()));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(16, this), ViewUtils.dpToPx(5, this), 0, 0);
        contentView.setLayoutParams(layoutParams);
        contentView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        contentView.getSettings().setSupportZoom(false);//不支持缩放
        contentView.getSettings().setAllowFileAccess(true);
        contentView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        contentView.getSettings().setJavaScriptEnabled(true);//是否可以执行js，默认是false
        contentView.requestFocus();
        contentView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        // Returning true consumes the long press so no default long-press action follows.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 禁止长按事件
                return true;
            }
        });
        // The content is parsed as HTML and flattened to plain text, which is then loaded as the
        // page body; API 24 and later need the mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.loadDataWithBaseURL(null, Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString(), "text/html", "utf-8", null);
        } else {
            contentView.loadDataWithBaseURL(null, Html.fromHtml(content).toString(), "text/html", "utf-8", null);
        }
        return contentView;
    }

    private View createNoticeItem(AdvisoryEssay item) {
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setPadding(ViewUtils.dpToPx(10, this), 0, ViewUtils.dpToPx(10, this), ViewUtils.dpToPx(10, this));

        CardView card = new CardView(this);
        card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.setRadius(ViewUtils.dpToPx(5, this));
        card.setCardElevation(0);
        card.setBackgroundColor(ContextCompat.getColor(this, ColorIds.notice_card_bg));

        LinearLayout cardContent = new LinearLayout(this);
        cardContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardContent.setOrientation(LinearLayout.VERTICAL);
        cardContent.setPadding(0, ViewUtils.dpToPx(8, this), 0, ViewUtils.dpToPx(8, this));

        cardContent.addView(createTitleView(item.getTitle()));
        cardContent.addView(createContentView(item.getContent()));
        cardContent.addView(createDivider());
        cardContent.addView(createTimeView(item.getEffectTime()));

        card.addView(cardContent);
        container.addView(card);
        return container;
    }

    private View createDivider() {
        View divider = new View(this);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(0.5f, this)));
        divider.setBackgroundColor(ContextCompat.getColor(this, ColorIds.notice_divider));
        return divider;
    }

    private View createTimeView(long time) {
        TextView timeView = new TextView(this);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeParams.setMargins(ViewUtils.dpToPx(16, this), ViewUtils.dpToPx(8, this), ViewUtils.dpToPx(16, this), 0);
        timeView.setLayoutParams(timeParams);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        timeView.setTextColor(ContextCompat.getColor(this, ColorIds.notice_time_text));
        // Time is treated as epoch milliseconds.
        timeView.setText(DateUtils.format(new Date(time), "yyyy-MM-dd HH:mm:ss"));
        return timeView;
    }

    private View createTitleView(String item) {
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        View sign = new View(this);
        LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(8, this), ViewUtils.dpToPx(8, this));
        signParams.setMargins(ViewUtils.dpToPx(5, this), 0, 0, 0);
        sign.setLayoutParams(signParams);
        sign.setBackgroundResource(DrawableIds.notice_title_dot);
        titleLayout.addView(sign);

        TextView titleView = new TextView(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(ViewUtils.dpToPx(8, this), 0, 0, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(KeyboardUtils.getPrimaryColor(this));
        titleView.setText(item);

        titleLayout.addView(titleView);
        return titleLayout;
    }

    /**
     * Guards against overlapping loads and loading past the end; page is advanced before the
     * request, so page always names the last page requested.
     */
    private void loadNextPage() {
        if (!loading && !noMoreData) {
            loading = true;
            page++;
            presenter.loadNotices(getIntent().getStringExtra("type"), page, 20, true);
        }
    }

    private void initView() {
        page = 1;
        listView.setPullEnabled(false, true);
        LoadMoreTailView tailView = new LoadMoreTailView(this);
        listView.setTail(tailView);
        listView.setOnTailStateListener(tailView);
        listView.setOnPullUpRefreshListener(new LoadMoreView.OnPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                loadNextPage();
            }
        });
    }

    @Override
    public void onItemClick(int count) {

    }

    @Override
    public void onNoticesLoaded(int totalSize, List<AdvisoryEssay> items, boolean append) {
        loading = false;
        listView.finishLoadMore();
        // Paging ends once all items fit in the loaded pages, e.g. total 45 with page 3 gives 45
        // <= 60, so no more data.
        if (totalSize <= page * 20) {
            noMoreData = true;
            listView.setHasMore(false);
        } else {
            listView.setHasMore(true);
        }

        // A first load replaces the list; next-page loads append to it.
        if (!append) {
            listContainer.removeAllViews();
        }

        if (items != null) {
            for (AdvisoryEssay item : items) {
                listContainer.addView(createNoticeItem(item));
            }
        }

        // Posts the cleared count after each load, so loading several pages sends the event
        // several times and InfoNoticeActivity subtracts the count each time.
        if (changeCount > 0) {
            BalanceEvent balanceEvent = new BalanceEvent();
            balanceEvent.setType(getIntent().getStringExtra("type"));
            balanceEvent.setChangeCount(changeCount);
            EventBus.getDefault().post(balanceEvent);
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.notice_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_notice);
        titleView = findViewById(IdRes.notice_title);
        listView = findViewById(IdRes.notice_load_more);
        ScrollView sv = findViewById(IdRes.notice_scroll);
        listContainer = findViewById(IdRes.notice_list);
        emptyView = findViewById(IdRes.notice_empty);
        findViewById(IdRes.notice_back).setOnClickListener(this);
        emptyView.setVisibility(View.GONE);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The "value" extra is the unread count handed over by InfoNoticeActivity; 0 when absent,
        // e.g. for announcements.
        changeCount = getIntent().getIntExtra("value", 0);
        presenter = new NoticePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // initView resets page to 1 before the first request so the first load is page 1 and not
        // appended.
        initView();
        presenter.loadNotices(getIntent().getStringExtra("type"), page, 20, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity so its pending work stops first.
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
