/*
 * Shows agent bet records in a tab bar and ViewPager, with one BetRecordFragment per configured
 * tab type, filtered by a begin/end time range, a selected lottery and a search text. Date ranges
 * come from a preset popup or from date pickers, and lotteries from a bottom dialog that
 * BetRecordPresenter opens through showLotteryPicker. Every filter change goes through
 * refreshCurrentTab, which reloads only the visible tab and clears loadedTabs, so the other tabs
 * reload lazily when next selected. On non-tablet devices, whose pickers have no time fields, end
 * times are pushed to the end of the day. onCreate must set the dates before setupTabs, which
 * copies them into fragment arguments.
 */
package com.alpha.common.ui.activity.agentCenter.bettingRecord;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.GridSpacingDecoration;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetRecordFragment;
import com.obrovan.test.BottomDialog2;
import com.obrovan.test.BottomDialogBuilder;
import com.obrovan.test.OverlayContent;
import com.obrovan.test.ContentView;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LotteryGridAdapter;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.TabEntity;
import com.obrovan.test.TransactionDetailBinding;
import com.obrovan.test.ViewUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrovan.test.TabEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下注记录
 */
public class AgentBetRecordActivity extends BaseActivity implements
        BetRecordView,
        BetRecordFragment.Listener,
        View.OnClickListener {

    private TransactionDetailBinding binding;

    private BetRecordPresenter presenter;

    /**
     * Bottom dialog holding the lottery grid; it is null until the first showLotteryPicker and is
     * rebuilt on every call.
     */
    private BottomDialog2 lotteryPicker;

    /**
     * Start of the range, formatted as yyyy-MM-dd for its label and as yyyy-MM-dd HH:mm:ss for
     * loads. The same instance is passed to the end-date picker as its minimum.
     */
    private Calendar beginTime;

    /**
     * End of the range, also passed as the maximum of the begin-date picker.
     */
    private Calendar endTime;

    /**
     * Tab labels; setupTabs reads tabTypes[i] for each title, so tabTypes must be at least as long
     * as this array.
     */
    private String[] tabTitles;

    private String[] tabTypes;

    /**
     * True while the lottery picker is open, so the back button closes the picker instead of
     * finishing the activity.
     */
    private boolean pickerShowing = false;

    /**
     * Set when a lottery is picked and consumed by the picker's dismiss listener. The refresh
     * therefore happens once the dialog closes, and not when the dialog is closed without a
     * choice.
     */
    private boolean pendingRefresh = false;

    /**
     * Fragments indexed by tab position; the pager adapter hands these same instances out.
     */
    private final ArrayList<BetRecordFragment> tabFragments = new ArrayList<>();

    /**
     * Tab index to a loaded flag. A missing key means the tab still needs a load with the current
     * filters. Only the presence of a key is checked, and every stored value is true.
     */
    private final Map<Integer, Boolean> loadedTabs = new HashMap<>();

    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * Loads a tab with the current filters only when it has no entry, then marks it. The tab
     * listener and the pager listener both call this on one switch, and the mark turns the second
     * call into a no-op.
     */
    private void loadTab(int index) {
        if (loadedTabs.get(index) == null && tabFragments.get(index) != null) {
            tabFragments.get(index).load(
                    DateUtils.format(beginTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    presenter.getSelectedLotteryId(),
                    binding.searchInput.getText().toString());
            loadedTabs.put(index, true);
        }
    }

    private void initDates() {
        // Starts with today: both calendars are set to now, then normalizeDateRange moves begin to
        // 00:00:00 and, on non-tablets, end to 23:59:59.
        binding.filterText.setText(StringRes.today);
        beginTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        normalizeDateRange();
        binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
        binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
    }

    private void initSearchListener() {
        // Routes the keyboard's search action to the same refresh as the search button.
        binding.searchInput.setOnEditorActionListener(
                (textView, actionId, keyEvent) ->
                        onSearchAction(textView, actionId, keyEvent));
    }

    private void showFilterPopup() {
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupMenu.setBackground(DrawableIds.popupBackground);
        popupMenu.setTextColor(ContextCompat.getColor(this, ColorIds.accentColor));
        popupMenu.setOnItemClickListener((adapterView, view, i, l, popupItem) ->
                onFilterSelected(adapterView, view, i, l, popupItem));
        // Item ids 1 to 6 are matched by the switch in onFilterSelected, so the ids and the cases
        // must stay in step.
        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(1, getString(StringRes.today)));
        items.add(new PopupItem(2, getString(StringRes.thisWeek)));
        items.add(new PopupItem(3, getString(StringRes.thisMonth)));
        items.add(new PopupItem(4, getString(StringRes.lastMonth)));
        items.add(new PopupItem(5, getString(StringRes.yesterday)));
        items.add(new PopupItem(6, getString(StringRes.lastWeek)));
        popupMenu.setItems(items);
        popupMenu.setShowIcon(false);
        popupMenu.show(binding.filterText);
    }

    /**
     * Rebuilds all tabs from tabTitles and tabTypes. Every tab is marked loaded up front, so
     * switching tabs triggers no load at first; each fragment instead receives its type and the
     * initial range in its arguments. Later loads through loadTab happen only after
     * refreshCurrentTab has cleared the map.
     */
    private void setupTabs() {
        tabFragments.clear();
        tabItems.clear();
        loadedTabs.clear();

        for (int i = 0; i < tabTitles.length; i++) {
            loadedTabs.put(i, true);
            tabItems.add(new TabEntity(
                    tabTitles[i],
                    DrawableIds.tabUnselectedIcon,
                    DrawableIds.tabSelectedIcon));

            BetRecordFragment fragment = new BetRecordFragment();
            Bundle args = new Bundle();
            args.putString("type", tabTypes[i]);
            args.putString("begin", DateUtils.format(beginTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
            args.putString("end", DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
            fragment.setArguments(args);
            fragment.setListener(this);
            tabFragments.add(fragment);
        }

        BetRecordPagerAdapter adapter = new BetRecordPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so the fragments built
        // here are not recreated while swiping.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.setTabData(tabItems);
        // The tab listener moves the pager and the pager listener moves the tab bar, so each
        // switch reaches loadTab twice; loadTab ignores the repeat.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
                loadTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                loadTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Consumes only the search action; any other action returns false and gets the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboardAndRefresh();
            return true;
        }
        return false;
    }

    private void onFilterSelected(AdapterView<?> adapterView, View view, int i, long l,
            PopupItem popupItem) {
        // Each preset replaces both calendars, shows their dates, normalizes the times and reloads
        // the current tab. Example for last month: begin comes from getLastMonthStart set to
        // 00:00:00, and end comes from getLastMonthEnd, set to 23:59:59 on non-tablets.
        switch (popupItem.id) {
            case 1: {
                binding.filterText.setText(StringRes.today);
                // The labels are set before normalizing, which is harmless because normalizing
                // only changes the time of day and the labels show only the date.
                beginTime = Calendar.getInstance();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                endTime = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
            case 2: {
                binding.filterText.setText(StringRes.thisWeek);
                beginTime = DateUtils.getThisWeekStart();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                // This week runs from begin to today, and normalizing widens the end to 23:59:59
                // on phones only.
                endTime = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
            case 3: {
                binding.filterText.setText(StringRes.thisMonth);
                beginTime = DateUtils.getThisMonthStart();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                endTime = Calendar.getInstance();
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
            case 4: {
                binding.filterText.setText(StringRes.lastMonth);
                beginTime = DateUtils.getLastMonthStart();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                endTime = DateUtils.getLastMonthEnd();
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
            case 5: {
                binding.filterText.setText(StringRes.yesterday);
                beginTime = DateUtils.getYesterday();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                // Yesterday ends at 23:59:59 of the same day.
                endTime = (Calendar) beginTime.clone();
                endTime.set(Calendar.HOUR_OF_DAY, 23);
                endTime.set(Calendar.MINUTE, 59);
                endTime.set(Calendar.SECOND, 59);
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                // Here normalizing only resets begin to midnight, because end already holds
                // 23:59:59.
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
            case 6: {
                binding.filterText.setText(StringRes.lastWeek);
                beginTime = DateUtils.getLastWeekStart();
                binding.beginDateText.setText(DateUtils.format(beginTime.getTime(), "yyyy-MM-dd"));
                endTime = DateUtils.getLastWeekEnd();
                binding.endDateText.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                normalizeDateRange();
                refreshCurrentTab();
                break;
            }
        }
    }

    /**
     * Copies the picked value into the existing begin calendar without normalizing, so its time of
     * day is whatever the picker's Date carries.
     */
    private void onBeginDateSet(Date date, View view) {
        beginTime.setTime(date);
        binding.beginDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        refreshCurrentTab();
    }

    private void onEndDateSet(Date date, View view) {
        endTime.setTime(date);
        // On non-tablets the end is pushed to 23:59:59 of the picked day, so that whole day is
        // included. The label is formatted from the picked date, which has the same day.
        if (!DeviceUtils3.isTablet(this)) {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
        binding.endDateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
        refreshCurrentTab();
    }

    private void onLotterySelected(int index) {
        // pendingRefresh must be set before dismiss, because the dismiss listener performs the
        // refresh. The label reads the presenter's list at the picked index.
        pendingRefresh = true;
        pickerShowing = false;
        presenter.setSelectedIndex(index);
        binding.lotteryNameText.setText(presenter.getLotteries().get(index).getLotteryName());
        lotteryPicker.dismiss();
    }

    private void onLotteryPickerDismissed(BottomDialog2 dialog2) {
        pickerShowing = false;
        // A dismissal without a selection leaves pendingRefresh false, so no reload happens.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshCurrentTab();
        }
    }

    /**
     * Forgets which tabs were loaded, then loads only the visible tab and marks it. Example: on
     * tab 2 after a new range, tab 2 reloads now, and tab 0 reloads through loadTab when the user
     * returns to it.
     */
    private void refreshCurrentTab() {
        loadedTabs.clear();
        if (tabFragments.get(binding.tabLayout.getCurrentTab()) != null) {
            loadedTabs.put(binding.tabLayout.getCurrentTab(), true);
            tabFragments.get(binding.tabLayout.getCurrentTab()).load(
                    DateUtils.format(beginTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    presenter.getSelectedLotteryId(),
                    binding.searchInput.getText().toString());
        }
    }

    private void hideKeyboardAndRefresh() {
        // The keyboard is hidden before the reload, both for the search button and for the
        // keyboard search action.
        KeyboardUtils.hideKeyboard(this, binding.searchInput);
        refreshCurrentTab();
    }

    /**
     * Begin always becomes 00:00:00 of its day. End becomes 23:59:59 only on non-tablets, while
     * tablets keep the end time as set. Milliseconds are left unchanged in both.
     */
    private void normalizeDateRange() {
        beginTime.set(Calendar.HOUR_OF_DAY, 0);
        beginTime.set(Calendar.MINUTE, 0);
        beginTime.set(Calendar.SECOND, 0);

        if (!DeviceUtils3.isTablet(this)) {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
    }

    private void showDatePicker(Calendar selected, Calendar min, Calendar max,
            DatePickListener listener) {
        boolean[] types;
        // Tablets enable all six flags. Other devices enable only the first three, and their end
        // times are set to whole-day bounds by normalizeDateRange and onEndDateSet.
        if (DeviceUtils3.isTablet(this)) {
            types = new boolean[]{true, true, true, true, true, true};
        } else {
            types = new boolean[]{true, true, true, false, false, false};
        }

        DatePickerDialog dialog = new DatePickerDialog(this, listener);
        dialog.setType(types);
        dialog.setTitle(getString(StringRes.pickerTitle));
        dialog.setConfirmText(getString(StringRes.confirmText));
        dialog.setLabel("");
        dialog.setShowTitle(true);
        dialog.setCancelable(false);
        dialog.setDividerColor(ColorIds.dividerColor);
        dialog.setCancelColor(ContextCompat.getColor(this, ColorIds.cancelTextColor));
        dialog.setSubmitColor(ContextCompat.getColor(this, ColorIds.accentColor));
        dialog.setTextColor(ContextCompat.getColor(this, ColorIds.pickerTextColor));
        dialog.setTextColorSelected(ContextCompat.getColor(this, ColorIds.pickerTextColor));
        // The picker opens at the current value and is bounded by min and max. The calendars are
        // passed as they are.
        dialog.setStartDate(selected);
        dialog.setDateRange(min, max);
        dialog.setLabels(
                getString(StringRes.yearLabel),
                getString(StringRes.monthLabel),
                getString(StringRes.dayLabel),
                getString(StringRes.hourLabel),
                getString(StringRes.minuteLabel),
                getString(StringRes.secondLabel));
        dialog.setCurved(true);
        dialog.setRound(false);
        dialog.build().show();
    }

    public void closePickerOrFinish() {
        // Back closes an open lottery picker first; only when no picker is showing does it finish
        // the activity.
        if (pickerShowing && lotteryPicker != null) {
            pickerShowing = false;
            lotteryPicker.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void showLotteryPicker() {
        // Builds a fresh three-column grid and bottom dialog on every call. The adapter starts
        // with the presenter's selected index highlighted, and a tap goes to onLotterySelected.
        RecyclerView recyclerView = new RecyclerView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, ViewUtils.dpToPx(10, this), false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        OverlayContent contentHolder = new ContentView(recyclerView);
        LotteryGridAdapter adapter = new LotteryGridAdapter();
        adapter.setSelectedPosition(presenter.getSelectedIndex());
        adapter.setOnItemClickListener(position -> onLotterySelected(position));
        adapter.setData(presenter.getLotteries());
        recyclerView.setAdapter(adapter);

        BottomDialogBuilder builder = BottomDialog2.create(this);
        builder.setContentView(contentHolder);
        builder.setGravity(Gravity.TOP);
        builder.setCancelable(false);
        builder.setOnDismissListener(dialog2 -> onLotteryPickerDismissed(dialog2));
        builder.setPadding(
                ViewUtils.dpToPx(10, this),
                0,
                ViewUtils.dpToPx(10, this),
                ViewUtils.dpToPx(12, this));
        builder.setFullWidth(true);
        builder.setMargin(
                0,
                getResources().getDimensionPixelSize(DimenRes2.lotteryPickerTop),
                0,
                0);

        lotteryPicker = builder.build();
        View contentView = contentHolder.getContentView();
        if (contentView != null && contentView instanceof GridView) {
            ((GridView) contentView).setHorizontalSpacing(ViewUtils.dpToPx(12, this));
        }
        // pickerShowing is set only when a dialog was built, so back never tries to dismiss a
        // dialog that does not exist.
        if (lotteryPicker != null) {
            pickerShowing = true;
            lotteryPicker.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            closePickerOrFinish();
        } else if (view.getId() == IdRes.search) {
            hideKeyboardAndRefresh();
        } else if (view.getId() == IdRes.beginDate) {
            // The earliest begin date is three months before now, and the latest is the current
            // end.
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, -3);
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            showDatePicker(beginTime, minDate, endTime, (date, view1) -> onBeginDateSet(date, view1));
        } else if (view.getId() == IdRes.endDate) {
            // The end date may range from the current begin up to now.
            showDatePicker(endTime, beginTime, Calendar.getInstance(), (date, view1) -> onEndDateSet(date, view1));
        } else if (view.getId() == IdRes.lotteryToggle) {
            // The lottery area toggles. A tap while the picker is open closes it; otherwise the
            // presenter shows the cached lotteries or fetches them first.
            if (lotteryPicker != null && lotteryPicker.isShowing()) {
                lotteryPicker.dismiss();
            } else {
                presenter.loadLotteries();
            }
        } else if (view.getId() == IdRes.filter) {
            showFilterPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is created before any load, and initDates runs before setupTabs because
        // fragment arguments are built from the calendars.
        tabTitles = getResources().getStringArray(ArrayRes.tabTitles);
        tabTypes = getResources().getStringArray(ArrayRes.tabTypes);

        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.beginDateText.setOnClickListener(this);
        binding.endDateText.setOnClickListener(this);
        binding.lotteryLayout.setOnClickListener(this);
        binding.filterText.setOnClickListener(this);

        presenter = new BetRecordPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        binding.searchInput.clearFocus();

        initDates();
        initSearchListener();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before super so that its pending requests stop while the
        // activity still exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter is notified before super on pause and stop, and after super on start and
        // resume.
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

    @Override
    public void onPageLoaded(int position) {
    }

    @Override
    public void onPageError(int position) {
    }

    /**
     * Hands out the prebuilt fragments by position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
     * only the visible page reaches the resumed state.
     */
    private class BetRecordPagerAdapter extends FragmentPagerAdapter {
        public BetRecordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
