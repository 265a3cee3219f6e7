/*
 * Screen that lists subordinate report rows for a date range, a keyword and a user type, twenty
 * rows a page. Each change of range (filter popup or either date picker), of tab, or a search
 * resets pageIndex and noMoreData and calls requestData(false), which reads the current startDate,
 * endDate and search text and passes them to the presenter. Scrolling to the end calls
 * loadNextPage, which raises pageIndex and asks with isLoadMore true. The presenter answers
 * through onDataLoaded, which clears loading, decides noMoreData from the total and either
 * replaces or appends the adapter's rows. On phones the end bound is pushed to 23:59:59 of its
 * day; on tablets the pickers also offer hours, minutes and seconds.
 */
package com.alpha.common.ui.activity.agentCenter.subordinateReport;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.common.widget.TopLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.ReportAdapter;
import com.obrovan.test.TeamReportItem;
import com.obrovan.test.SubordinateReportBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubordinateReportActivity extends BaseActivity implements ReportView, View.OnClickListener {

    private SubordinateReportBinding binding;
    /**
     * Tab labels from a string array resource; their count decides how many tabs initView builds,
     * and tab 0 maps to user type "2", every other tab to "1".
     */
    private String[] tabTitles;
    private ReportPresenter presenter;

    /**
     * Bounds of the report range, sent to the server with seconds by requestData. The start picker
     * is capped at endDate and the end picker starts at startDate.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * listAdapter is what the RecyclerView shows; it wraps listData, which holds the rows, and is
     * told through setLoading whether a next page is being fetched.
     */
    private LoadMoreAdapter listAdapter;
    private ReportAdapter listData;

    /**
     * 1-based page number sent to the server; every reset sets it back to 1 and loadNextPage
     * increments it before asking.
     */
    private int pageIndex = 1;
    /**
     * loading is true only while a next-page request is out, so repeated scroll callbacks send no
     * duplicates; noMoreData stops paging once the total is reached.
     */
    private boolean loading = false;
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubordinateReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tabTitles = getResources().getStringArray(ArrayRes.subordinateReportTabs);

        binding.backView.setOnClickListener(this);
        binding.searchView.setOnClickListener(this);
        binding.startDateView.setOnClickListener(this);
        binding.endDateView.setOnClickListener(this);
        binding.filterView.setOnClickListener(this);

        // The presenter needs this activity both as Context and as the ReportView that receives
        // results.
        presenter = new ReportPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // initDates must run before the first requestData, which formats startDate and endDate;
        // initRecyclerView must run before results arrive so onDataLoaded has an adapter to fill.
        initDates();
        initSearchInput();
        initRecyclerView();
        initView();
        // The tab listener is attached only after the tabs are added, so the default selection of
        // tab 0 reaches no callback; its user type "2" and the first request are set here instead.
        presenter.setUserType("2");
        requestData(false);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super so its pending calls are cancelled and it stops
        // calling back into this activity.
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

    /**
     * Called by the presenter on the main thread, also after a failure with total 0 and an empty
     * list, which sets noMoreData until the next reset. With 20 rows a page and total 45: page 2
     * gives 40, so paging goes on; page 3 gives 60 and sets noMoreData.
     */
    @Override
    public void onDataLoaded(int total, List<TeamReportItem> list, boolean isLoadMore) {
        loading = false;
        if (isLoadMore) {
            // Only a load-more request, in loadNextPage, turned the adapter's loading state on.
            listAdapter.setLoading(false);
        }
        // all pages up to the current one cover the total: nothing more to load
        if (total <= pageIndex * 20) {
            noMoreData = true;
        }
        if (listData != null) {
            if (isLoadMore) {
                listData.appendData(list);
            } else {
                listData.setData(list);
                // A fresh first page replaces the rows, so the list jumps back to the top.
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Sets the default range to today, matching the "today" label on the filter button;
     * resetDatesToDayStart sets the times, while the text shows only the date.
     */
    private void initDates() {
        binding.filterView.setText(StringRes.today);
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        resetDatesToDayStart();
        binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));
        binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));
    }

    private void initRecyclerView() {
        pageIndex = 1;
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new TopLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .setColorRes(ColorIds.colorUpperT0)
                .setSize(DimenRes2.dividerSize)
                .build());

        listData = new ReportAdapter();
        // The adapter takes the row layout and wraps listData, so rows are added through listData
        // and shown through listAdapter.
        listAdapter = new LoadMoreAdapter(LayoutRes.reportItem, listData);
        binding.recyclerView.setAdapter(listAdapter);

        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // This check and the one in loadNextPage keep a second page request from starting
                // while one is out.
                if (loading) {
                    return;
                }
                loadNextPage();
            }
        });
    }

    private void initView() {
        // Each tab gets a FrameLayout whose first child is its TextView; the selection listener
        // below relies on that layout to recolor the text.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();

            FrameLayout frameLayout = new FrameLayout(this);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(frameParams);
            // Tab 0 starts out selected, so it is drawn with its selected background and the theme
            // text color.
            if (i == 0) {
                frameLayout.setBackgroundResource(DrawableIds.tabFirstSelectedBg);
            } else {
                frameLayout.setBackgroundResource(DrawableIds.tabOtherBg);
            }

            TextView textView = new TextView(this);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            if (i == 0) {
                textView.setTextColor(KeyboardUtils.getThemeColor(this));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, ColorIds.colorUpperA1));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setText(tabTitles[i]);
            frameLayout.addView(textView);

            tab.setCustomView(frameLayout);
            binding.tabLayout.addTab(tab);
        }
        // onTabSelected runs on select, onTabUnselected on unselect, and onTabReselected is left empty. The first tab and the
        // other tabs use different background drawables.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab switch starts a new listing from page 1.
                int index = tab.getPosition();
                pageIndex = 1;
                noMoreData = false;
                if (tab.getCustomView() != null) {
                    if (tab.getCustomView() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) tab.getCustomView();
                        if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof TextView) {
                            TextView text = (TextView) viewGroup.getChildAt(0);
                            text.setTextColor(KeyboardUtils.getThemeColor(SubordinateReportActivity.this));
                        }
                    }
                    // setUserType must come before requestData, because the presenter reads its
                    // userType field when it builds the request. Tab 0 asks for type "2", every
                    // other tab for "1".
                    if (index == 0) {
                        presenter.setUserType("2");
                        requestData(false);
                        tab.getCustomView().setBackgroundResource(DrawableIds.tabFirstSelectedBg);
                    } else {
                        presenter.setUserType("1");
                        requestData(false);
                        tab.getCustomView().setBackgroundResource(DrawableIds.tabOtherSelectedBg);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look: the plain text color and the unselected background
                // of the first tab or of the others.
                int index = tab.getPosition();
                if (tab.getCustomView() != null) {
                    if (tab.getCustomView() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) tab.getCustomView();
                        if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof TextView) {
                            TextView text = (TextView) viewGroup.getChildAt(0);
                            text.setTextColor(ContextCompat.getColor(SubordinateReportActivity.this, ColorIds.colorUpperA1));
                        }
                    }
                    if (index == 0) {
                        tab.getCustomView().setBackgroundResource(DrawableIds.tabFirstBg);
                    } else {
                        tab.getCustomView().setBackgroundResource(DrawableIds.tabOtherBg);
                    }
                }
            }
        });
    }

    private void initSearchInput() {
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchAction(v, actionId, event);
        });
    }

    /**
     * Only the keyboard's search action is handled; returning false for any other action leaves it
     * to the default handling.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    /**
     * The item ids 1 to 6 are the cases matched in onFilterSelected: today, yesterday, this week,
     * last week, this month, last month.
     */
    private void showFilterPopup() {
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupMenu.setBackground(DrawableIds.popupBg);
        popupMenu.setTextColor(ContextCompat.getColor(this, ColorIds.colorLowerJ));
        popupMenu.setOnItemSelectedListener((parent, view, position, id, item) -> {
            onFilterSelected(parent, view, position, id, item);
        });
        List<PopupItem> trendItems = new ArrayList<>();
        trendItems.add(new PopupItem(1, getString(StringRes.today)));
        trendItems.add(new PopupItem(2, getString(StringRes.yesterday)));
        trendItems.add(new PopupItem(3, getString(StringRes.thisWeek)));
        trendItems.add(new PopupItem(4, getString(StringRes.lastWeek)));
        trendItems.add(new PopupItem(5, getString(StringRes.thisMonth)));
        trendItems.add(new PopupItem(6, getString(StringRes.lastMonth)));
        popupMenu.setItems(trendItems);
        popupMenu.setShadowEnabled(false);
        popupMenu.showAsDropDown(binding.filterView);
    }

    /**
     * Each case sets the button label, both bounds and their texts, then fixes the times and asks
     * for page 1. The text is written before resetDatesToDayStart, which only changes the time of
     * day, so the shown dates stay right.
     */
    private void onFilterSelected(AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        pageIndex = 1;
        noMoreData = false;
        switch (item.id) {
            case 1:
                binding.filterView.setText(StringRes.today);

                // Two separate instances; a single shared object would let resetDatesToDayStart
                // overwrite the start time with the end time.
                startDate = Calendar.getInstance();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                endDate = Calendar.getInstance();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));


                resetDatesToDayStart();
                requestData(false);
                break;

            case 2:
                binding.filterView.setText(StringRes.yesterday);

                startDate = DateUtils.getYesterday();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                // separate instance so the start and end times can be set independently
                endDate = (Calendar) startDate.clone();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));

                resetDatesToDayStart();
                requestData(false);
                break;

            case 3:
                binding.filterView.setText(StringRes.thisWeek);

                startDate = DateUtils.getThisWeekStart();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                // The range runs from the week's start up to today; on phones the end becomes
                // 23:59:59 of today.
                endDate = Calendar.getInstance();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));

                resetDatesToDayStart();
                requestData(false);
                break;

            case 4:
                binding.filterView.setText(StringRes.lastWeek);

                startDate = DateUtils.getLastWeekStart();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                // On tablets resetDatesToDayStart leaves the end time as DateUtils returns it; on
                // phones it becomes 23:59:59.
                endDate = DateUtils.getLastWeekEnd();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));

                resetDatesToDayStart();
                requestData(false);
                break;

            case 5:
                binding.filterView.setText(StringRes.thisMonth);

                startDate = DateUtils.getThisMonthStart();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                endDate = Calendar.getInstance();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));

                resetDatesToDayStart();
                requestData(false);
                break;

            case 6:
                binding.filterView.setText(StringRes.lastMonth);

                startDate = DateUtils.getLastMonthStart();
                binding.startDateView.setText(DateUtils.format(startDate.getTime(), "yyyy-MM-dd"));

                endDate = DateUtils.getLastMonthEnd();
                binding.endDateView.setText(DateUtils.format(endDate.getTime(), "yyyy-MM-dd"));

                resetDatesToDayStart();
                requestData(false);
                break;
            default:
                break;
        }
    }

    /**
     * Only the start bound changes, taking the exact time the picker returns; the end bound and
     * keyword are reused as they stand.
     */
    private void onStartDatePicked(Date date, View view) {
        pageIndex = 1;
        noMoreData = false;

        startDate.setTime(date);
        binding.startDateView.setText(DateUtils.format(date, "yyyy-MM-dd"));
        requestData(false);
    }

    private void onEndDatePicked(Date date, View view) {
        pageIndex = 1;
        noMoreData = false;

        endDate.setTime(date);
        // On phones the picker shows only year, month and day, so the end moves to the last second
        // of that day to include all of it; tablets keep the picked time.
        if (!DeviceUtils3.isTablet(this)) {
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
        }

        binding.endDateView.setText(DateUtils.format(date, "yyyy-MM-dd"));
        requestData(false);
    }

    /**
     * pageIndex is raised before requestData reads it, so page 2 follows page 1. The adapter's
     * loading state is turned on only when rows are already shown.
     */
    private void loadNextPage() {
        if (loading || noMoreData) {
            return;
        }
        loading = true;
        pageIndex++;
        requestData(true);
        listAdapter.setLoading(listData.getItemCount() > 0);
    }

    /**
     * The page size 20 must match the 20 in onDataLoaded's noMoreData test. Both bounds are sent
     * with seconds, and the keyword is the raw search text, which may be empty.
     */
    private void requestData(boolean isLoadMore) {
        presenter.requestReport(pageIndex, 20, isLoadMore,
                DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endDate.getTime(), "yyyy-MM-dd HH:mm:ss"),
                binding.searchInput.getText().toString());
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == IdRes.back) {
            finish();
        } else if (v.getId() == IdRes.search) {
            search();
        } else if (v.getId() == IdRes.startDate) {
            // The start can be picked from three months before now up to the current end date.
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH,  - 3);
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            showDateRangePicker(startDate, minDate, endDate, (date, view) -> {
                onStartDatePicked(date, view);
            });
        } else if (v.getId() == IdRes.endDate) {
            // The end can be picked from the current start up to now, so the pickers never let the
            // start pass the end.
            showDateRangePicker(endDate, startDate, Calendar.getInstance(), (date, view) -> {
                onEndDatePicked(date, view);
            });
        } else if (v.getId() == IdRes.filter) {
            showFilterPopup();
        }
    }

    /**
     * A search restarts paging from the first page and clears noMoreData.
     */
    private void search() {
        pageIndex = 1;
        noMoreData = false;
        // The keyboard is hidden first; requestData then reads the keyword straight from
        // searchInput.
        KeyboardUtils.hideKeyboard(this, binding.searchInput);
        requestData(false);
    }

    /**
     * On a phone this turns any times into 00:00:00 for the start and 23:59:59 for the end of
     * their own days. On tablets the end keeps its time, which the tablet picker lets the user
     * set. Milliseconds are left alone; the formats used here drop them.
     */
    private void resetDatesToDayStart() {
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        if (!DeviceUtils3.isTablet(this)) {
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
        }
    }


    /**
     * The startDate parameter is the value shown first in the picker, not always the field of that
     * name; the end picker passes endDate.
     */
    private void showDateRangePicker(Calendar startDate, Calendar minDate, Calendar maxDate, DatePickListener listener) {
        boolean[] type;
        // The six flags line up with the six labels set below, year to second: tablets pick down
        // to the second, phones only the date.
        if (DeviceUtils3.isTablet(this)) {
            type = new boolean[]{true, true, true, true, true, true};
        } else {
            type = new boolean[]{true, true, true, false, false, false};
        }
        DatePickerDialog dialog = new DatePickerDialog(this, listener);
        dialog.setTypes(type);
        dialog.setConfirmText(getString(StringRes.confirm));
        dialog.setCancelText(getString(StringRes.cancel));
        dialog.setTitle("");
        dialog.setCyclic(true);
        dialog.setShowLabels(false);
        dialog.setDividerColor(ColorIds.colorLowerD);
        dialog.setTitleColor(ContextCompat.getColor(this, ColorIds.colorUpperL));
        dialog.setBackgroundColor(ContextCompat.getColor(this, ColorIds.colorLowerJ));
        dialog.setConfirmTextColor(ContextCompat.getColor(this, ColorIds.colorUpperA1));
        dialog.setCancelTextColor(ContextCompat.getColor(this, ColorIds.colorUpperA1));
        dialog.setStartDate(startDate);
        dialog.setDateRange(minDate, maxDate);
        dialog.setLabels(getString(StringRes.pickerYear),
                getString(StringRes.pickerMonth),
                getString(StringRes.pickerDay),
                getString(StringRes.pickerHour),
                getString(StringRes.pickerMinute),
                getString(StringRes.pickerSecond));
        dialog.setRoundCorners(true);
        dialog.setShowDivider(false);
        dialog.build().show();
    }
}
