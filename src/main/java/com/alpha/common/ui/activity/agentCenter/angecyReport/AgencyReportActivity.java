/*
 * Shows an agency report filtered by a date range, a report type and a keyword. The range comes
 * from a preset menu or from separate start and end pickers, the type from a spinner and the
 * keyword from a search box. Each change sends the presenter the start and end as yyyy-MM-dd
 * HH:mm:ss strings plus the search text. startCalendar and endCalendar hold the range shared by
 * all these handlers, and resetDates first sets them in onCreate. Results return through showData,
 * which fills the list and, on the first result, builds one fragment tab per title; after that it
 * only updates those fragments.
 */
package com.alpha.common.ui.activity.agentCenter.angecyReport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.ActivityAgencyReportBinding;
import com.obrovan.test.AgencyReportAdapter;
import com.obrovan.test.AgencyReportBean;
import com.obrovan.test.AgencyReportFragment;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.SpinnerTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgencyReportActivity extends BaseActivity implements AgencyReportView, View.OnClickListener {

    private ActivityAgencyReportBinding binding;
    /**
     * Read from a string-array resource in onCreate; its length fixes how many tabs and fragments
     * initTabs creates.
     */
    private String[] tabTitles;
    /**
     * Empty until the first showData. showData builds the tabs while this list is empty and only
     * updates them afterwards.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Custom tab views indexed by tab position, read by the tab selection listener to recolor a
     * tab.
     */
    private final ArrayList<View> tabViews = new ArrayList<>();
    private AgencyReportAdapter adapter;
    /**
     * The range sent with every request. clampDayStart moves start to 00:00:00 and, when time
     * picking is off, moves end to 23:59:59.
     */
    private Calendar startCalendar, endCalendar;
    private AgencyReportPresenter presenter;
    private String[] spinnerItems;
    private SpinnerTextAdapter spinnerAdapter;

    /**
     * Builds one tab and one AgencyReportFragment per title from the first result. The first
     * fragment gets rows of type "1" and the second rows of type "2"; for example, rows typed 1,
     * 2, 1 give the first tab two rows and the second tab one.
     */
    @SuppressLint("InflateParams")
    private void initTabs(List<AgencyReportBean> reportsList) {
        // The pager keeps one page on each side of the current one alive, and the tab layout is
        // tied to the pager before any tab is added.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments.clear();
        tabViews.clear();
        // tabs after the second one reuse the previous tab's data
        ArrayList<AgencyReportBean> datas = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabTitles[i]);
            binding.tabLayout.addTab(tab);
            Fragment fragment = new AgencyReportFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                datas = new ArrayList<>();
                for (AgencyReportBean beans : reportsList) {
                    if ("1".equals(beans.getType())) {
                        datas.add(beans);
                    }
                }
            } else if (i == 1) {
                datas = new ArrayList<>();
                for (AgencyReportBean beans : reportsList) {
                    if ("2".equals(beans.getType())) {
                        datas.add(beans);
                    }
                }
            }
            // datas is never null here while there is a title, because the i == 0 pass always runs
            // first and assigns it.
            bundle.putParcelableArrayList("data", datas);
            // Type is the 1-based tab position, so three titles give types 1, 2 and 3.
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // After the adapter is attached, the tabs are read back from the tab layout. Each gets an
        // inflated custom view that carries its own title text.
        binding.viewPager.setAdapter(new ReportPagerAdapter(fragments, getSupportFragmentManager()));

        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = getLayoutInflater().inflate(LayoutRes.tabItem, null, false);
            TextView title = tabView.findViewById(IdRes.tabTitle);
            title.setText(tabTitles[i]);
            // Only the first tab starts in the selected look, with the theme color and the
            // first-tab background. The other tabs use the secondary text color and the normal
            // background.
            if (i == 0) {
                title.setTextColor(KeyboardUtils.getThemeColor(this));
                tabView.setBackgroundResource(DrawableIds.tabFirstSelected);
            } else {
                title.setTextColor(ContextCompat.getColor(this, ColorIds.textSecondary));
                tabView.setBackgroundResource(DrawableIds.tabNormal);
            }
            tabViews.add(tabView);
            // getTabAt can return null. The view is recorded anyway, so tabViews stays aligned
            // with tab positions.
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * Each fragment gets the full unfiltered list and its 1-based type, in the same order as
     * initTabs; tabs after the second get the second's type, as initTabs gives them its list.
     */
    private void updateFragments(List<AgencyReportBean> reportsList) {
        // With three fragments the types passed are 1, 2 and 2. The cast holds because initTabs
        // adds only AgencyReportFragment instances.
        int type = 1;
        for (Fragment fragment : fragments) {
            ((AgencyReportFragment) fragment).updateData(Math.min(type, 2), reportsList);
            type += 1;
        }
    }

    /**
     * Sets the default range to today. Start is set to 00:00:00, and end is the current time,
     * raised to 23:59:59 when time picking is off. Must run before any handler that reads the
     * calendars.
     */
    private void resetDates() {
        binding.dateRangeText.setText(StringRes.today);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        clampDayStart();
        binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
        binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Creates the list adapter and wires the tab and page listeners; the tabs themselves appear
     * only when showData first calls initTabs.
     */
    private void initView() {
        adapter = new AgencyReportAdapter();
        binding.reportList.setAdapter(adapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // initTabs adds its tabs before it records their custom views, so a selection
                // event fired during that loop finds no entry and is skipped.
                if (tabViews.size() > position) {
                    // The selected look uses the theme color, with a separate background for the
                    // first tab and a shared one for the rest.
                    View tv = tabViews.get(position).findViewById(IdRes.tabContainer);
                    TextView title = tv.findViewById(IdRes.tabTitle);
                    title.setTextColor(KeyboardUtils.getThemeColor(AgencyReportActivity.this));
                    if (position == 0) {
                        tv.setBackgroundResource(DrawableIds.tabFirstSelected);
                    } else {
                        tv.setBackgroundResource(DrawableIds.tabSelected);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (tabViews.size() > position) {
                    View tv = tabViews.get(position).findViewById(IdRes.tabContainer);
                    TextView title = tv.findViewById(IdRes.tabTitle);
                    title.setTextColor(ContextCompat.getColor(AgencyReportActivity.this, ColorIds.textSecondary));
                    // An unselected first tab gets the first-tab normal background; the other tabs
                    // get the plain normal one.
                    if (position == 0) {
                        tv.setBackgroundResource(DrawableIds.tabFirstNormal);
                    } else {
                        tv.setBackgroundResource(DrawableIds.tabNormal);
                    }
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Sets the same page again, with smooth scrolling, on a later pass of the tab
                // layout's message queue rather than inside this callback.
                binding.tabLayout.post(() -> selectPage(position));
            }

            private void selectPage(int pageIndex) {
                binding.viewPager.setCurrentItem(pageIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the keyboard's search action triggers a request; every other editor action is left
     * alone.
     */
    private void initSearchListener() {
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Offers six presets whose ids 1 to 6 are matched by onDateOptionSelected. The menu cannot be
     * cancelled and is shown from the range label.
     */
    private void showDateMenu() {
        PopupMenu menu = new PopupMenu(this);
        menu.setWidth(-1);
        menu.setBackground(DrawableIds.popupBackground);
        menu.setTextColor(ContextCompat.getColor(this, ColorIds.textPrimary));
        menu.setOnItemClickListener((parent, view, position, id, item) -> onDateOptionSelected(parent, view, position, id, item));
        List<PopupItem> list = new ArrayList<>();
        list.add(new PopupItem(1, getString(StringRes.today)));
        list.add(new PopupItem(2, getString(StringRes.yesterday)));
        list.add(new PopupItem(3, getString(StringRes.thisWeek)));
        list.add(new PopupItem(4, getString(StringRes.lastWeek)));
        list.add(new PopupItem(5, getString(StringRes.thisMonth)));
        list.add(new PopupItem(6, getString(StringRes.lastMonth)));
        menu.setItems(list);
        menu.setCancelable(false);
        menu.show(binding.dateRangeText);
    }

    /**
     * Returns true only for the search action, which consumes it. Other actions return false and
     * keep their default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    /**
     * Each preset sets the label and both calendars, shows their dates, clamps the times and then
     * requests. The date texts are set before clamping, but they show only yyyy-MM-dd, which
     * clamping does not change. An id outside 1 to 6 does nothing.
     */
    private void onDateOptionSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id, PopupItem item) {
        switch (item.id) {
            case 1: {
                binding.dateRangeText.setText(StringRes.today);
                // Start and end are separate instances of now, so clamping start does not move
                // end.
                startCalendar = Calendar.getInstance();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
            case 2: {
                binding.dateRangeText.setText(StringRes.yesterday);
                startCalendar = DateUtils.getYesterday();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                // End is a copy of start, so clamping start to 00:00:00 and end to 23:59:59 covers
                // the whole day.
                endCalendar = (Calendar) startCalendar.clone();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
            case 3: {
                binding.dateRangeText.setText(StringRes.thisWeek);
                // This week runs from the week start given by DateUtils up to now.
                startCalendar = DateUtils.getThisWeekStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
            case 4: {
                binding.dateRangeText.setText(StringRes.lastWeek);
                // Both bounds of last week come from DateUtils; clampDayStart then sets their
                // times.
                startCalendar = DateUtils.getLastWeekStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastWeekEnd();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
            case 5: {
                binding.dateRangeText.setText(StringRes.thisMonth);
                // This month runs from the month start up to now. Last month, below, takes both of
                // its bounds from DateUtils.
                startCalendar = DateUtils.getThisMonthStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
            case 6: {
                binding.dateRangeText.setText(StringRes.lastMonth);
                startCalendar = DateUtils.getLastMonthStart();
                binding.startDateText.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastMonthEnd();
                binding.endDateText.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampDayStart();
                presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                break;
            }
        }
    }

    /**
     * Replaces start, time included, with the picked Date. Unlike the presets, this path does not
     * call clampDayStart, so start keeps the Date's time of day.
     */
    private void onStartDateSelected(Date date, View view) {
        startCalendar.setTime(date);
        binding.startDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
    }

    /**
     * With time picking off, the end of the picked day is pushed to 23:59:59 so the whole day is
     * included. With time picking on, the picked time stays.
     */
    private void onEndDateSelected(Date date, View view) {
        endCalendar.setTime(date);
        if (!com.obrovan.test.DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        binding.endDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
    }

    /**
     * Hides the keyboard, then requests with the current range and search text. Both the search
     * button and the keyboard search action end here.
     */
    private void search() {
        // 搜索
        KeyboardUtils.hideKeyboard(this, binding.searchInput);
        presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
    }

    /**
     * Also sets end when time picking is off. For example, calendars both at 14:30:12 on one day
     * become 00:00:00 and 23:59:59 of that day; with time picking on, end stays at 14:30:12.
     */
    private void clampDayStart() {
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        if (!com.obrovan.test.DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Shows a wheel picker that starts at defaultCal, is limited to the range minCal to maxCal,
     * and passes the chosen date to listener.
     */
    private void showDatePicker(Calendar defaultCal, Calendar minCal, Calendar maxCal, DatePickListener listener) {
        // The six flags follow the label order year, month, day, hour, minute, second, so only the
        // date wheels show unless time picking is on.
        boolean[] checked = {true, true, true, false, false, false};
        if (com.obrovan.test.DeviceUtils3.isTimeEnabled(this)) {
            checked = new boolean[]{true, true, true, true, true, true};
        }
        DatePickerDialog dialog = new DatePickerDialog(this, listener);
        dialog.setType(checked);
        dialog.setCancelText(getString(StringRes.cancel));
        dialog.setSubmitText(getString(StringRes.confirm));
        dialog.setTitleText("");
        // The wheels wrap around, and tapping outside does not close the picker.
        dialog.setCyclic(true);
        dialog.setOutSideCancelable(false);

        dialog.setBackgroundColor(ContextCompat.getColor(this, ColorIds.pickerBackground));
        dialog.setTitleBackgroundColor(ContextCompat.getColor(this, ColorIds.pickerTitleBackground));
        dialog.setCenterTextColor(ContextCompat.getColor(this, ColorIds.textPrimary));
        dialog.setSubmitColor(ContextCompat.getColor(this, ColorIds.textSecondary));
        dialog.setCancelColor(ContextCompat.getColor(this, ColorIds.textSecondary));

        dialog.setDate(defaultCal);
        dialog.setRangeDate(minCal, maxCal);

        dialog.setLabel(
                getString(StringRes.year),
                getString(StringRes.month),
                getString(StringRes.day),
                getString(StringRes.hour),
                getString(StringRes.minute),
                getString(StringRes.second)
        );
        dialog.setCenterLabel(true);
        dialog.setDialog(false);
        dialog.build().show();
    }

    /**
     * The list adapter is created in initView, which runs after presenter.onCreate, so a result
     * delivered earlier skips the list. Tabs are built on the first result and only updated after
     * that. With no tab titles, fragments stays empty and initTabs runs again on every result.
     */
    @Override
    public void showData(List<AgencyReportBean> reportsList) {
        if (adapter != null) {
            adapter.setData(reportsList);
            adapter.notifyDataSetChanged();
        }
        if (fragments.size() > 0) {
            updateFragments(reportsList);
        } else {
            initTabs(reportsList);
        }
    }

    /**
     * Fills the type spinner from the string-array resource. Setting up the spinner sends no
     * request; picking a row does.
     */
    public void initSpinner() {
        final List<String> listSpinners = Arrays.asList(spinnerItems);
        spinnerAdapter = new SpinnerTextAdapter(this, android.R.layout.simple_spinner_item, listSpinners);
        spinnerAdapter.setDropDownViewResource(LayoutRes.spinnerDropdownItem);
        binding.typeSpinner.setAdapter(spinnerAdapter);
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 sets report type "1" and every other position sets "2"; the report is
            // then requested again with the current range and keyword. The size check skips any
            // position past the item list.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerAdapter.setSelectedPosition(position);
                spinnerAdapter.notifyDataSetChanged();
                if (spinnerAdapter.getItems() != null && spinnerAdapter.getItems().size() > position) {
                    binding.typeText.setText(spinnerAdapter.getItems().get(position));

                    if (position == 0) {
                        presenter.setReportType("1");
                    } else {
                        presenter.setReportType("2");
                    }
                    presenter.requestReport(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), binding.searchInput.getText().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Marks the first item and shows its text directly, without sending a request.
        spinnerAdapter.setSelectedPosition(0);
        if (listSpinners.size() > 0) {
            binding.typeText.setText(listSpinners.get(0));
        }
    }

    /**
     * One handler serves the back, search, start date, end date and range controls, matched by
     * view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.agencyReportBack) {
            finish();
        } else if (v.getId() == IdRes.agencyReportSearch) {
            search();
        } else if (v.getId() == IdRes.agencyReportStartDate) {
            // The start picker reaches back three months from now and forward to the current end,
            // so start cannot pass end.
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, -3);
            end.set(Calendar.HOUR, 0);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            showDatePicker(startCalendar, end, endCalendar, (date, view) -> onStartDateSelected(date, view));
        } else if (v.getId() == IdRes.agencyReportEndDate) {
            // 选择终止日期
            showDatePicker(endCalendar, startCalendar, Calendar.getInstance(), (date, view) -> onEndDateSelected(date, view));
        } else if (v.getId() == IdRes.agencyReportDateRange) {
            showDateMenu();
        }
    }

    /**
     * resetDates runs before initSpinner and initView, so the calendars exist before any listener
     * that reads them is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgencyReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tabTitles = getResources().getStringArray(ArrayRes.agencyReportTabs);
        spinnerItems = getResources().getStringArray(ArrayRes.agencyReportTypes);

        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.startDateText.setOnClickListener(this);
        binding.endDateText.setOnClickListener(this);
        binding.dateRangeText.setOnClickListener(this);

        presenter = new AgentReportPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        // An optional "value" extra prefills the search box; an absent or empty one leaves the box
        // as it is.
        String value = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(value)) {
            binding.searchInput.setText(value);
        }

        binding.searchInput.clearFocus();
        resetDates();
        initSearchListener();
        initSpinner();
        initView();
    }

    @Override
    public void onDestroy() {
        // Presenter callbacks run before super on destroy, stop and pause, and after super on
        // start and resume.
        presenter.onDestroy();
        super.onDestroy();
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

    /**
     * Serves the activity's own fragments list rather than a copy.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment.
     */
    private static class ReportPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        ReportPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
