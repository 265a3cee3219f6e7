/*
 * Lists the user's feedback in pages of 20, filtered by a date range and a type code, and opens
 * the add-feedback form. A filter change, a pull-to-refresh or an OK return from the form resets
 * to page 1 and requests a reload; scrolling near the end requests the next page. showFeedbackList
 * clears the loading flags, marks the end once the total count fits in the pages fetched, and
 * either replaces or appends items. Dates are sent as "yyyy-MM-dd HH:mm:ss", and on non-tablets
 * the end time is moved to 23:59:59 so the last day is included.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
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
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DateTimePickerBuilder;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.FeedbackItem;
import com.obrovan.test.FeedbackListAdapter;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.ImagePreviewDialogFragment;
import com.obrovan.test.PopupItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈
 */
public class OpinionFeedbackActivity extends BaseActivity implements FeedbackListView, ActivityCallback,
        View.OnClickListener {

    protected TextView startDateView;//开始日期
    protected TextView endDateView;//结束日期
    protected TextView typeFilterView;//类型筛选
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * The current range bounds. Both are read by every request and also bound the two date
     * pickers.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * "" means all types. onTypeSelected sets "01" together with the approved label and "00"
     * together with the rejected label.
     */
    private String typeCode;
    private FeedbackListAdapter listAdapter;
    /**
     * Wraps listAdapter to add a loading footer; the RecyclerView is given this wrapper, not
     * listAdapter.
     */
    private LoadMoreAdapter footerAdapter;

    private FeedbackListPresenterContract presenter;
    /**
     * 1-based page sent with each request. Resets go back to 1, and loadMore increments it before
     * requesting.
     */
    private int currentPage = 1;
    /**
     * Set only by reloadData and cleared by showFeedbackList, so overlapping pull-to-refresh
     * reloads are blocked. Filter changes do not set it.
     */
    private boolean loading = false;
    private boolean loadingMore = false;
    /**
     * Set by showFeedbackList once the total is reached, which stops loadMore. Every page-1 reset
     * clears it.
     */
    private boolean noMoreData = false;

    /**
     * Both bounds start as today. Start is clamped to midnight; the end becomes 23:59:59 on phones
     * and keeps the current time on tablets. The labels show only the date.
     */
    private void initDates() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        normalizeDateRange();
        startDateView.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
        endDateView.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    private void initList() {
        currentPage = 1;
        refreshLayout.setOnRefreshListener(this::refreshData);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        listAdapter = new FeedbackListAdapter();
        listAdapter.setActivityCallback(this);

        // The footer adapter is set on the RecyclerView, so list items are reached through this
        // wrapper.
        footerAdapter = new LoadMoreAdapter(LayoutRes.loadMoreFooter, listAdapter);
        recyclerView.setAdapter(footerAdapter);
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(this);
        dividerBuilder.setColor(ColorIds.divider);
        dividerBuilder.setSize(DimenRes2.dividerSize);
        recyclerView.addItemDecoration(dividerBuilder.build());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Filters repeat triggers while a page is in flight; loadMore checks again and
                // also checks noMoreData.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void showTypeMenu() {
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupMenu.setBackgroundRes(DrawableIds.popupBackground);
        popupMenu.setTextColor(ContextCompat.getColor(this, ColorIds.textSecondary));
        popupMenu.setOnItemClickListener(this::onTypeSelected);

        List<PopupItem> items = new ArrayList<>();
        // The ids 3, 1 and 2 are matched by onTypeSelected's switch; the display order is all,
        // approved, rejected.
        items.add(new PopupItem(3, getString(StringRes.filterAll)));
        items.add(new PopupItem(1, getString(StringRes.filterApproved)));
        items.add(new PopupItem(2, getString(StringRes.filterRejected)));
        popupMenu.setItems(items);
        popupMenu.setOutsideTouchable(false);
        popupMenu.showAsDropDown(typeFilterView);
    }

    /**
     * Handles pull-to-refresh. If a reload is already in flight, nothing new is sent, and the
     * spinner stays until showFeedbackList clears it.
     */
    private void refreshData() {
        if (!loading) {
            reloadData();
        }
    }

    /**
     * Always resets to page 1 and requests with isReload true, so the list is replaced. An id
     * outside 1 to 3 resets the page but sends no request.
     */
    private void onTypeSelected(AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        currentPage = 1;
        noMoreData = false;
        switch (item.id) {
            case 1:
                typeCode = "01";
                typeFilterView.setText(StringRes.filterApproved);
                if (DeviceUtils3.isTablet(this)) {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                } else {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                }
                break;
            case 2:
                typeCode = "00";
                typeFilterView.setText(StringRes.filterRejected);
                if (DeviceUtils3.isTablet(this)) {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                } else {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                }
                break;
            case 3:
                typeCode = "";
                typeFilterView.setText(StringRes.filterAll);
                if (DeviceUtils3.isTablet(this)) {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                } else {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                }
                break;
        }
    }

    private void onStartDateSet(Date d, View v) {
        currentPage = 1;
        noMoreData = false;
        // The picked Date is stored as given; normalizeDateRange is not reapplied, so start keeps
        // the time the picker returned.
        startCalendar.setTime(d);
        startDateView.setText(DateUtils.format(d, "yyyy-MM-dd"));
        if (DeviceUtils3.isTablet(this)) {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
        } else {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
        }
    }

    private void onEndDateSet(Date d, View v) {
        currentPage = 1;
        noMoreData = false;
        endCalendar.setTime(d);
        // On phones the picker shows only year, month and day, so the end is moved to 23:59:59 to
        // include the whole chosen day. On tablets the picked time is kept.
        if (!DeviceUtils3.isTablet(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        // The label formats the picked Date rather than the adjusted calendar, which gives the
        // same day either way.
        endDateView.setText(DateUtils.format(d, "yyyy-MM-dd"));
        if (DeviceUtils3.isTablet(this)) {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
        } else {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
        }
    }

    private void loadMore() {
        if (loadingMore || noMoreData) return;
        loadingMore = true;
        // The page is incremented before the request. For example, after page 1 has loaded, page 2
        // is requested with isReload false, so its items are appended.
        currentPage++;
        if (DeviceUtils3.isTablet(this)) {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), false);
        } else {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), false);
        }
        // The footer spinner is shown only when the list already has rows.
        footerAdapter.setLoading(listAdapter.getItemCount() > 0);
    }

    private void reloadData() {
        if (!loading) {
            currentPage = 1;
            noMoreData = false;
            loading = true;
            // If both date labels are empty, the request carries "" for both bounds instead of
            // formatted dates.
            if (TextUtils.isEmpty(startDateView.getText().toString()) && TextUtils.isEmpty(endDateView.getText().toString())) {
                presenter.loadFeedbackList(typeCode, currentPage, 20, "", "", true);
            } else {
                if (DeviceUtils3.isTablet(this)) {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                } else {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                }
            }
        }
    }

    // 开始时间设为当天零点；非平板时结束时间设为当天 23:59:59
    private void normalizeDateRange() {
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        if (!DeviceUtils3.isTablet(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Tablets get all six wheels, year through second; phones get only year, month and day.
     * startDate and endDate bound the selectable range, and the listener receives the picked Date.
     */
    private void showDatePicker(Calendar selectedDate, Calendar startDate, Calendar endDate, DatePickListener listener) {
        boolean[] visibleField;
        if (DeviceUtils3.isTablet(this)) {
            visibleField = new boolean[] { true, true, true, true, true, true };//年月日时分秒
        } else {
            visibleField = new boolean[] { true, true, true, false, false, false };//年月日
        }
        DateTimePickerBuilder datePickerDialog = new DateTimePickerBuilder(this, listener);
        datePickerDialog.setVisibleFields(visibleField);
        datePickerDialog.setCancelText(getString(StringRes.cancel));
        datePickerDialog.setTitle(getString(StringRes.datePickerTitle));
        datePickerDialog.setSubtitle("");
        // Cyclic wheels wrap around from the last value to the first.
        datePickerDialog.setCyclic(true);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setTextColor(ColorIds.textPrimary);
        datePickerDialog.setTitleColor(ContextCompat.getColor(this, ColorIds.pickerTitle));
        datePickerDialog.setCancelColor(ContextCompat.getColor(this, ColorIds.textSecondary));
        datePickerDialog.setConfirmColor(ContextCompat.getColor(this, ColorIds.accent));
        datePickerDialog.setIndicatorColor(ContextCompat.getColor(this, ColorIds.accent));
        datePickerDialog.setSelectedDate(selectedDate);
        datePickerDialog.setDateRange(startDate, endDate);
        datePickerDialog.setLabels(getString(StringRes.yearLabel),
                getString(StringRes.monthLabel),
                getString(StringRes.dayLabel),
                getString(StringRes.hourLabel),
                getString(StringRes.minuteLabel),
                getString(StringRes.secondLabel)
        );
        datePickerDialog.setHighlight(true);
        datePickerDialog.setShowWeek(false);
        datePickerDialog.create().show();
    }

    @Override
    public void showFeedbackList(int count, List<FeedbackItem> pageItems, boolean isReload) {
        loading = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        // Every loading indicator is cleared before the data is applied, whichever request this
        // answers.
        footerAdapter.setLoading(false);

        if (count <= currentPage * 20) noMoreData = true;
        if (listAdapter != null) {
            if (isReload) {
                listAdapter.setData(pageItems);
            } else {
                listAdapter.addData(pageItems);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside the adapter, and rows without an attachment open no preview.
        if (listAdapter != null && listAdapter.getItemCount() > position && position > -1) {
            if (!TextUtils.isEmpty(listAdapter.getItem(position).getAttachment())) {
                ImagePreviewDialogFragment previewDialogFragment = ImagePreviewDialogFragment.newInstanceWithPic(listAdapter.getItem(position).getAttachment());
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(previewDialogFragment, "pic_preview");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request 1 is the form started from onClick. The form returns RESULT_OK only after a
            // successful submit, and the current filters are then reloaded from page 1.
            case 1:
                currentPage = 1;
                noMoreData = false;
                if (DeviceUtils3.isTablet(this)) {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                } else {
                    presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                            + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.opinionBack) {
            finish();
        } else if (v.getId() == IdRes.addFeedbackButton) {//意见反馈
            Intent intent = new Intent(OpinionFeedbackActivity.this, AddFeedbackActivity.class);
            openActivityForResult(intent, 1);
        } else if (v.getId() == IdRes.startDate) {//开始日期
            // The start picker reaches back three months from now, starting at midnight of that
            // day, and no further forward than the current end.
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, -3);

            minDate.set(Calendar.HOUR_OF_DAY, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);

            showDatePicker(startCalendar, minDate, endCalendar, this::onStartDateSet);
        } else if (v.getId() == IdRes.endDate) {//结束日期
            // The end picker runs from the current start up to the present moment.
            showDatePicker(endCalendar, startCalendar, Calendar.getInstance(), this::onEndDateSet);
        } else if (v.getId() == IdRes.typeFilter) {//类型筛选
            showTypeMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityOpinionFeedback);

        startDateView = (TextView) findViewById(IdRes.startDate);
        endDateView = (TextView) findViewById(IdRes.endDate);
        typeFilterView = (TextView) findViewById(IdRes.typeFilter);
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refreshLayout);
        recyclerView = (RecyclerView) findViewById(IdRes.recyclerView);

        findViewById(IdRes.opinionBack).setOnClickListener(this);
        findViewById(IdRes.addFeedbackButton).setOnClickListener(this);
        findViewById(IdRes.startDate).setOnClickListener(this);
        findViewById(IdRes.endDate).setOnClickListener(this);
        findViewById(IdRes.typeFilter).setOnClickListener(this);

        presenter = new FeedbackListPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        // typeCode and both calendars must be set before the first request below, and initList
        // must run before any result arrives.
        typeCode = "";
        typeFilterView.setText(StringRes.filterAll);
        initDates();
        initList();
        if (DeviceUtils3.isTablet(this)) {
            // The first load passes isReload false, so its items are appended onto the still-empty
            // adapter.
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), false);
        } else {
            presenter.loadFeedbackList(typeCode, currentPage, 20, DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd "
                    + "HH:mm:ss"), DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), false);
        }
    }

    @Override
    public void onDestroy() {
        // Each lifecycle callback is forwarded to the presenter: teardown calls before super,
        // startup calls after it.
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
