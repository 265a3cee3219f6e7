/*
 * Shows a paged list of commission records for a date range, with totals for commission and bets,
 * and lets the user pick a preset period or explicit start and end dates. Every range change,
 * pull-to-refresh or scroll to the list end formats startCalendar and endCalendar as "yyyy-MM-dd
 * HH:mm:ss" and passes them, with page and PAGE_SIZE, to CommissionPresenter.fetchCommissions.
 * Results come back through onSummaryLoaded or onListLoaded, which clear the in-flight flags and
 * either replace or append the adapter data. The fields page, refreshing, loadingMore and
 * noMoreData are shared between the request paths and these callbacks. The presenter is created in
 * onCreate before the first fetch and is forwarded each lifecycle event.
 */
package com.alpha.common.ui.activity.agentCenter.commission;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityAgentCommissionBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.RebateAdapter;
import com.obrovan.test.RebateRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgentCommissionActivity extends BaseActivity implements CommissionView, View.OnClickListener {

    /**
     * Rows requested per page; onListLoaded also uses it to decide whether another page exists.
     */
    private static final int PAGE_SIZE = 20;

    private ActivityAgentCommissionBinding binding;
    private CommissionPresenter presenter;
    /**
     * Lower bound of the queried range; resetDayBounds sets it to 00:00:00 for presets and the
     * initial load, and the end-date picker uses it as its minimum.
     */
    private Calendar startCalendar;
    /**
     * Upper bound of the queried range; forced to 23:59:59 unless DeviceUtils3.isTimeEnabled
     * returns true, and used as the start-date picker's maximum.
     */
    private Calendar endCalendar;
    /**
     * 1-based page number sent to the presenter; every new query resets it to 1 and only loadMore
     * advances it.
     */
    private int page = 1;
    private RebateAdapter adapter;
    private LoadMoreAdapter loadMoreFooter;
    /**
     * Blocks a second pull-to-refresh request while one is pending; onListLoaded clears it.
     */
    private boolean refreshing = false;
    /**
     * True while an appended page is in flight; the scroll listener and loadMore check it, and
     * onListLoaded clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set once the total reported by the server fits within the pages already requested.
     * refreshData, a new period and a picked date all clear it.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAgentCommissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this);
        binding.startDateText.setOnClickListener(this);
        binding.endDateText.setOnClickListener(this);
        binding.periodText.setOnClickListener(this);

        // The activity serves the presenter as both its Context and its CommissionView.
        presenter = new CommissionPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // Order matters: the calendars must exist before the first fetch formats them, and the
        // adapter must exist before results reach onListLoaded.
        initDates();
        initRecyclerView();
        // Initial query covers today's range, page 1, and replaces the list rather than appending.
        presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter disposes its pending request subscriptions before the activity is torn
        // down.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Sets the default "today" period: both calendars start from now, resetDayBounds widens them
     * to the day's bounds, and the labels show only the date part.
     */
    private void initDates() {
        binding.periodText.setText(StringRes.periodToday);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        resetDayBounds();
        binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
        binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    /**
     * RebateAdapter is wrapped in LoadMoreAdapter so a footer can show during paging;
     * pull-to-refresh goes through onRefresh, and reaching the list end goes through loadMore.
     */
    private void initRecyclerView() {
        page = 1;
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RebateAdapter();
        loadMoreFooter = new LoadMoreAdapter(LayoutRes.loadMoreFooter, adapter);
        binding.recyclerView.setAdapter(loadMoreFooter);
        binding.recyclerView.addItemDecoration(new DividerDecoration
                .DividerBuilder(this)
                .colorRes(ColorIds.divider)
                .sizeRes(DimenRes2.dividerHeight)
                .build());
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Checked here and again in loadMore, which also stops once noMoreData is set.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * The period dropdown is built each time it opens; item ids 1 to 6 are the cases
     * onTypeSelected handles.
     */
    private void showTypeMenu() {
        PopupMenu menu = new PopupMenu(this);
        menu.setWidth(-1);
        menu.setBackgroundRes(DrawableIds.popupBackground);
        menu.setTextColor(ContextCompat.getColor(this, ColorIds.textPrimary));
        menu.setOnItemSelectedListener(this::onTypeSelected);
        List<PopupItem> menuItems = new ArrayList<>();
        menuItems.add(new PopupItem(1, this.getString(StringRes.periodToday)));
        menuItems.add(new PopupItem(2, this.getString(StringRes.periodYesterday)));
        menuItems.add(new PopupItem(3, this.getString(StringRes.periodThisWeek)));
        menuItems.add(new PopupItem(4, this.getString(StringRes.periodLastWeek)));
        menuItems.add(new PopupItem(5, this.getString(StringRes.periodThisMonth)));
        menuItems.add(new PopupItem(6, this.getString(StringRes.periodLastMonth)));
        menu.setItems(menuItems);
        menu.setDimBackground(false);
        menu.showAsDropDown(binding.periodText);
    }

    private void onRefresh() {
        if (!refreshing) {
            refreshData();
        }
    }

    /**
     * Each recognised id sets the period label and range caption, recomputes both calendars from
     * DateUtils or the current time, normalises them with resetDayBounds and fetches page 1
     * without appending; an unknown id only resets the paging state.
     */
    private void onTypeSelected(AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        // a new period always starts again from the first page
        page = 1;
        noMoreData = false;
        switch (item.id) {
            case 1:
                binding.periodText.setText(StringRes.periodToday);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodToday), this.getString(StringRes.commissionSuffix)));
                startCalendar = Calendar.getInstance();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                // Example: opened at 14:30 with time picking off, the query runs from today
                // 00:00:00 to today 23:59:59; with time picking on, the end stays at 14:30.
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            case 2:
                binding.periodText.setText(StringRes.periodYesterday);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodYesterday), this.getString(StringRes.commissionSuffix)));
                startCalendar = DateUtils.getYesterday();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                // separate instance so the start and end of the day can differ
                endCalendar = (Calendar) startCalendar.clone();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            case 3:
                binding.periodText.setText(StringRes.periodThisWeek);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodThisWeek), this.getString(StringRes.commissionSuffix)));
                startCalendar = DateUtils.getThisWeekStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                // This week runs up to the current moment, or to the end of today when the time of
                // day can't be picked.
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            case 4:
                binding.periodText.setText(StringRes.periodLastWeek);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodLastWeek), this.getString(StringRes.commissionSuffix)));
                startCalendar = DateUtils.getLastWeekStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastWeekEnd();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            case 5:
                binding.periodText.setText(StringRes.periodThisMonth);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodThisMonth), this.getString(StringRes.commissionSuffix)));
                startCalendar = DateUtils.getThisMonthStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            case 6:
                binding.periodText.setText(StringRes.periodLastMonth);
                binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        this.getString(StringRes.periodLastMonth), this.getString(StringRes.commissionSuffix)));
                startCalendar = DateUtils.getLastMonthStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastMonthEnd();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetDayBounds();
                presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the start-date picker: it replaces only the start instant and does not reset
     * it to 00:00:00, so the time is whatever the picker's Date carries. It then rewrites the
     * caption as start, separator, end and suffix, and refetches page 1.
     */
    private void onStartDateSelected(Date date, View view) {
        page = 1;
        noMoreData = false;
        startCalendar.setTime(date);
        binding.startDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s%s%s",
                DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"),
                this.getString(StringRes.rangeSeparator),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"),
                this.getString(StringRes.commissionSuffix)));
        presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
    }

    /**
     * Works like onStartDateSelected, but when the time of day can't be picked the end is pushed
     * to 23:59:59 so the whole chosen day is included.
     */
    private void onEndDateSelected(Date date, View view) {
        page = 1;
        noMoreData = false;
        endCalendar.setTime(date);
        if (!DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        // The label uses the picked date, while the caption and the query use the adjusted
        // endCalendar; both show the same day.
        binding.endDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        binding.rangeText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s%s%s",
                DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"),
                this.getString(StringRes.rangeSeparator),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"),
                this.getString(StringRes.commissionSuffix)));
        presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
    }

    /**
     * Requests the next page with append=true. Page is bumped before the request, so the check in
     * onListLoaded compares the total against all pages requested so far.
     */
    private void loadMore() {
        if (loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        page++;
        presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, true);
        // The footer spinner shows only when rows already exist; onListLoaded hides it for
        // appended results.
        loadMoreFooter.setLoading(adapter.getItemCount() > 0);
    }

    /**
     * Pull-to-refresh path: reloads page 1 of the current range and replaces the list; refreshing
     * stays true until onListLoaded runs.
     */
    private void refreshData() {
        if (refreshing) {
            return;
        }
        page = 1;
        noMoreData = false;
        refreshing = true;
        presenter.fetchCommissions(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), page, PAGE_SIZE, false);
    }

    // start at 00:00:00; end at 23:59:59 unless the time of day can be picked
    private void resetDayBounds() {
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        if (!DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Shows a picker limited to minDate through maxDate and reports the chosen Date to listener.
     * The six flags follow the label order year, month, day, hour, minute and second; the last
     * three are on only when the time of day can be picked.
     */
    private void showDatePicker(Calendar selectDate, Calendar minDate, Calendar maxDate, DatePickListener listener) {
        boolean[] types;
        if (DeviceUtils3.isTimeEnabled(this)) {
            types = new boolean[]{true, true, true, true, true, true};
        } else {
            types = new boolean[]{true, true, true, false, false, false};
        }
        DatePickerDialog pickerDialog = new DatePickerDialog(this, listener);
        pickerDialog.setType(types);
        pickerDialog.setCancelText(this.getString(StringRes.cancel));
        pickerDialog.setSubmitText(this.getString(StringRes.confirm));
        pickerDialog.setTitleText("");
        pickerDialog.setOutsideCancelable(true);
        pickerDialog.setCyclic(false);
        pickerDialog.setBackgroundColor(ContextCompat.getColor(this, ColorIds.pickerBackground));
        pickerDialog.setTitleColor(ContextCompat.getColor(this, ColorIds.pickerTitle));
        pickerDialog.setSubmitColor(ContextCompat.getColor(this, ColorIds.textPrimary));
        pickerDialog.setCancelColor(ContextCompat.getColor(this, ColorIds.textSecondary));
        pickerDialog.setTextColor(ContextCompat.getColor(this, ColorIds.textSecondary));
        pickerDialog.setDate(selectDate);
        pickerDialog.setRange(minDate, maxDate);
        pickerDialog.setLabels(
                this.getString(StringRes.labelYear),
                this.getString(StringRes.labelMonth),
                this.getString(StringRes.labelDay),
                this.getString(StringRes.labelHour),
                this.getString(StringRes.labelMinute),
                this.getString(StringRes.labelSecond));
        pickerDialog.setCenterLabel(true);
        pickerDialog.setDialogMode(false);
        pickerDialog.build().show();
    }

    /**
     * Every presenter result passes through here, whether success or failure: it clears both
     * in-flight flags and the refresh spinner, then decides whether paging should stop.
     */
    @Override
    public void onListLoaded(int totalRecord, List<RebateRecord> commissions, boolean append) {
        refreshing = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (append) {
            loadMoreFooter.setLoading(false);
        }
        // (page + 1 - 1) equals page, so paging stops once total ≤ page × PAGE_SIZE. Example:
        // total 45 on page 2 gives 45 > 40, so paging continues; on page 3, 45 ≤ 60, so it stops.
        // A failure reports total 0, which also stops paging until the range changes or a refresh
        // runs.
        if (totalRecord <= (page + 1 - 1) * PAGE_SIZE) {
            noMoreData = true;
        }
        if (adapter != null) {
            if (append) adapter.appendData(commissions);
            else adapter.setData(commissions);
        }
    }

    @Override
    public void onSummaryLoaded(int totalRecord, double totalCommission, double totalBets, List<RebateRecord> commissions, boolean append) {
        // Only this callback updates the totals; failures go straight to onListLoaded and leave
        // the previous totals on screen.
        binding.commissionTotalText.setText(NumberFormatUtils.format(totalCommission, 2, 4));
        binding.betTotalText.setText(NumberFormatUtils.format(totalBets, 2, 4));
        onListLoaded(totalRecord, commissions, append);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.backButton) {
            finish();
        } else if (v.getId() == IdRes.startDateText) {
            // earliest selectable start date: three months back
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, -3);
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            // The start can range from that minimum up to the current end.
            showDatePicker(startCalendar, minDate, endCalendar, this::onStartDateSelected);
        } else if (v.getId() == IdRes.endDateText) {
            // The end can't come before the current start or lie in the future.
            showDatePicker(endCalendar, startCalendar, Calendar.getInstance(), this::onEndDateSelected);
        } else if (v.getId() == IdRes.periodText) {
            showTypeMenu();
        }
    }
}
