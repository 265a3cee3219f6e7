/*
 * Shows transactions in a tabbed pager, with one list fragment for each entry of two parallel
 * resource arrays of titles and types, filtered by a begin/end date range and a search keyword.
 * onCreate sets the default range to today before it builds the pager, because each fragment's
 * arguments are formatted from the two calendars. A preset from the range menu, either date
 * picker, or the search action all end in refreshCurrentTab, which reloads only the visible tab
 * and clears loadedTabs. Other tabs then reload lazily through loadTabIfNeeded when the tab strip
 * or a swipe selects them. The tab strip and the pager each move the other on selection, so both
 * stay on the same index.
 */
package com.alpha.common.ui.activity.agentCenter.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.alpha.common.StringRes;
import com.obrovan.test.CustomTabEntity;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.OnTabSelectListener;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.TabEntity;
import com.obrovan.test.TransactionDetailBinding;
import com.obrovan.test.TransactionListFragment;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; every other method reads its views through it, so none of
     * them may run before onCreate assigns it.
     */
    private TransactionDetailBinding binding;
    /**
     * One fragment per tab, index-aligned with tabTitles and tabTypes; the adapter's
     * instantiateItem overwrites entries with the instance the FragmentManager actually attaches.
     */
    private final ArrayList<TransactionListFragment> fragments = new ArrayList<>();
    // Tabs whose data has already been loaded for the current range and keyword
    private final Map<Integer, Boolean> loadedTabs = new HashMap<>();
    /**
     * Start of the selected range, shown as yyyy-MM-dd in its label and sent to fragments as
     * yyyy-MM-dd HH:mm:ss; clampBeginToDayStart and onBeginDateSelected change it in place.
     */
    private Calendar beginCalendar;
    /**
     * End of the selected range, with the same two formats; the presets replace it and
     * onEndDateSelected and clampBeginToDayStart change it in place.
     */
    private Calendar endCalendar;
    /**
     * Read from resources in onCreate; setupViewPager indexes tabTypes by each title's position,
     * so tabTypes needs at least as many entries as tabTitles.
     */
    private String[] tabTitles;
    private String[] tabTypes;
    /**
     * Tab strip entries, rebuilt in setupViewPager with one per title and handed to
     * tabLayout.setTabData.
     */
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Sets the first range to today: both calendars start at now, then begin drops to 00:00:00
     * and, without time picking, end moves to 23:59:59.
     */
    private void initDefaultDates() {
        binding.dateRange.setText(StringRes.today);
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        clampBeginToDayStart();
        binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
        binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    private void setupSearchEditor() {
        binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    }

    /**
     * Builds a new popup on each call with six presets; item ids 1 to 6 are what
     * onRangeMenuSelected switches on, so the ids and the cases must change together.
     */
    private void showDateRangeMenu() {
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(-1);
        popupMenu.setBackground(DrawableIds.bg_popup);
        popupMenu.setTextColor(ContextCompat.getColor(this, ColorIds.text_main));
        popupMenu.setOnItemClickListener(this::onRangeMenuSelected);

        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(1, getString(StringRes.today)));
        items.add(new PopupItem(2, getString(StringRes.yesterday)));
        items.add(new PopupItem(3, getString(StringRes.this_week)));
        items.add(new PopupItem(4, getString(StringRes.last_week)));
        items.add(new PopupItem(5, getString(StringRes.this_month)));
        items.add(new PopupItem(6, getString(StringRes.last_month)));
        popupMenu.setItems(items);
        popupMenu.setCancelable(false);
        popupMenu.showAsDropDown(binding.dateRange);
    }

    /**
     * Clears fragments, tab entries and loadedTabs first so a repeat call leaves no stale tabs.
     * Every tab is marked loaded up front because each fragment already gets type, begin and end
     * in its arguments; the keyword is not among those arguments.
     */
    private void setupViewPager() {
        fragments.clear();
        tabEntities.clear();
        loadedTabs.clear();
        for (int i = 0; i < this.tabTitles.length; i++) {
            loadedTabs.put(i, true);
            tabEntities.add(new CustomTabEntity(this.tabTitles[i], DrawableIds.ic_tab_unselected, DrawableIds.ic_tab_selected));
            TransactionListFragment fragment = new TransactionListFragment();
            Bundle bundle =new Bundle();
            bundle.putString("type",this.tabTypes[i]);
            bundle.putString("begin", DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            bundle.putString("end", DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TransactionPagerAdapter adapter = new TransactionPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so with five tabs or fewer
        // no page is torn down while swiping.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabData(tabEntities);
        // Tab clicks move the pager and swipes move the tab strip; both paths call
        // loadTabIfNeeded, and if both fire for one selection the entry stored by the first call
        // stops a second load.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
                loadTabIfNeeded(position);
            }
            @Override
            public void onTabReselect(int position) {}
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int pixels) {}
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                loadTabIfNeeded(position);
            }
            @Override public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Consumes only the keyboard's search action; returning false for other actions leaves them to
     * the default handling.
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    /**
     * Each preset sets the label, recomputes both calendars, writes the yyyy-MM-dd labels, clamps
     * and then reloads the current tab. The labels can be written before clamping because clamping
     * changes only time fields, not the date. Ids outside 1 to 6 change nothing.
     */
    private void onRangeMenuSelected(AdapterView parent, View view, int position, long id, PopupItem item) {
        switch (item.id) {
            case 1:
                binding.dateRange.setText(StringRes.today);
                beginCalendar = Calendar.getInstance();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
            case 2:
                binding.dateRange.setText(StringRes.yesterday);
                beginCalendar = DateUtils.getYesterday();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                // End is a copy of yesterday moved to 23:59:59, so it covers the whole day even
                // when time picking is on and clamping leaves end alone; cloning keeps begin and
                // end separate objects.
                endCalendar = (Calendar) beginCalendar.clone();
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
            case 3:
                binding.dateRange.setText(StringRes.this_week);
                beginCalendar = DateUtils.getThisWeekStart();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                // This week and this month end at the current moment, or at 23:59:59 today once
                // clamped without time picking.
                endCalendar = Calendar.getInstance();
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
            case 4:
                binding.dateRange.setText(StringRes.last_week);
                beginCalendar = DateUtils.getLastWeekStart();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastWeekEnd();
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
            case 5:
                binding.dateRange.setText(StringRes.this_month);
                beginCalendar = DateUtils.getThisMonthStart();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
            case 6:
                binding.dateRange.setText(StringRes.last_month);
                beginCalendar = DateUtils.getLastMonthStart();
                binding.beginDate.setText(DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastMonthEnd();
                binding.endDate.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                clampBeginToDayStart();
                refreshCurrentTab();
                break;
        }
    }

    /**
     * Stores the picked date as begin without clamping, so any time chosen in the picker is kept;
     * the label shows the date only.
     */
    private void onBeginDateSelected(Date date, View view) {
        beginCalendar.setTime(date);
        binding.beginDate.setText(DateUtils.format(date, "yyyy-MM-dd"));
        refreshCurrentTab();
    }

    private void onEndDateSelected(Date date, View view) {
        endCalendar.setTime(date);
        // Without time picking the end becomes 23:59:59 of the picked day so that whole day is
        // included; picking the 10th gives an end of the 10th at 23:59:59.
        if (!DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        binding.endDate.setText(DateUtils.format(date, "yyyy-MM-dd"));
        refreshCurrentTab();
    }

    /**
     * Clears every loaded flag so all other tabs reload on their next selection, then reloads the
     * visible tab with both bounds as yyyy-MM-dd HH:mm:ss and the current keyword, and marks it
     * loaded.
     */
    private void refreshCurrentTab() {
        loadedTabs.clear();
        if (fragments.get(binding.tabLayout.getCurrentTab()) != null) {
            loadedTabs.put(binding.tabLayout.getCurrentTab(), true);
            fragments.get(binding.tabLayout.getCurrentTab()).reloadWith(
                    DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    binding.searchInput.getText().toString());
        }
    }

    private void search() {
        // Hides the keyboard before the reload, whether the search came from the button or the
        // keyboard action.
        KeyboardUtils.hideKeyboard(this, binding.searchInput);
        refreshCurrentTab();
    }

    // Moves the begin to the start of its day and, without time picking, the end to the end of its day
    private void clampBeginToDayStart() {
        // A begin of 14:32:10 becomes 00:00:00 the same day; milliseconds are left as they were.
        beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
        beginCalendar.set(Calendar.MINUTE, 0);
        beginCalendar.set(Calendar.SECOND, 0);
        if (!DeviceUtils3.isTimeEnabled(this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    private void showDatePicker(Calendar selected, Calendar minDate, Calendar maxDate, DatePickListener listener) {
        // Six flags in the same order as the labels below, year, month, day, hour, minute and
        // second; without time picking only the three date wheels appear.
        boolean[] fieldFlags = DeviceUtils3.isTimeEnabled(this)
                ? new boolean[]{true, true, true, true, true, true}
                : new boolean[]{true, true, true, false, false, false};

        DatePickerDialog datePicker = new DatePickerDialog(this, listener);
        datePicker.setType(fieldFlags);
        datePicker.setCancelText(getString(StringRes.cancel));
        datePicker.setSubmitText(getString(StringRes.confirm));
        datePicker.setTitleText("");
        datePicker.setOutsideCancelable(true);
        datePicker.setCyclic(false);
        datePicker.setBackgroundColorRes(ColorIds.picker_background);
        datePicker.setTextColorOut(ContextCompat.getColor(this, ColorIds.picker_text_out));
        datePicker.setTextColorCenter(ContextCompat.getColor(this, ColorIds.text_main));
        int colorId = ColorIds.picker_button;
        datePicker.setSubmitColor(ContextCompat.getColor(this, colorId));
        datePicker.setCancelColor(ContextCompat.getColor(this, colorId));
        datePicker.setDate(selected);
        // Callers pass the other calendar as a bound, so begin can't be picked past end and end
        // can't be picked before begin.
        datePicker.setRangeDate(minDate, maxDate);
        datePicker.setLabel(
                getString(StringRes.year),
                getString(StringRes.month),
                getString(StringRes.day),
                getString(StringRes.hour),
                getString(StringRes.minute),
                getString(StringRes.second)
        );
        datePicker.setCenterLabel(true);
        datePicker.setDialog(false);
        datePicker.build().show();
    }

    // Loads a tab the first time it is shown after the range or keyword changed
    private void loadTabIfNeeded(int position) {
        // Only true is ever stored, so any entry present counts as loaded and a missing one means
        // no load since the last refresh.
        if (loadedTabs.get(position) == null && fragments.get(position) != null) {
            fragments.get(position).reloadWith(
                    DateUtils.format(beginCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    binding.searchInput.getText().toString());
            loadedTabs.put(position, true);
        }
    }

    /**
     * Shared listener for the five views registered in onCreate, dispatched on view id; other ids
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            finish();
        } else if (view.getId() == IdRes.search) {
            search();
        } else if (view.getId() == IdRes.begin_date) {
            // The earliest begin is three months before now, with its HOUR, MINUTE and SECOND
            // fields set to 0; the latest is the current end.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MONTH, -3);
            instance.set(Calendar.HOUR, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            showDatePicker(beginCalendar, instance, endCalendar, this::onBeginDateSelected);
        } else if (view.getId() == IdRes.end_date) {
            // End may range from the current begin up to the present moment.
            showDatePicker(endCalendar, beginCalendar, Calendar.getInstance(), this::onEndDateSelected);
        } else if (view.getId() == IdRes.date_range) {
            showDateRangeMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both arrays must be loaded before setupViewPager, which builds one tab per title.
        tabTitles = getResources().getStringArray(ArrayRes.transaction_tab_titles);
        tabTypes = getResources().getStringArray(ArrayRes.transaction_tab_types);
        binding.back.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.beginDate.setOnClickListener(this);
        binding.endDate.setOnClickListener(this);
        binding.dateRange.setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("title");
        // The title extra replaces the layout's title only when it is neither null nor empty.
        if (!TextUtils.isEmpty(stringExtra)) {
            binding.title.setText(stringExtra);
        }
        ViewUtils.setVisible(binding.headerView, false);
        binding.searchInput.clearFocus();
        // initDefaultDates must come before setupViewPager, because the fragment arguments format
        // both calendars.
        initDefaultDates();
        setupSearchEditor();
        setupViewPager();
    }

    /**
     * Serves the fragments list; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on
     * screen is resumed and the others stay started.
     */
    private class TransactionPagerAdapter extends FragmentPagerAdapter {
        public TransactionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the FragmentManager can return a fragment it restored instead of
            // the one from getItem; writing it back keeps reloadWith calls aimed at the fragment
            // that is attached.
            TransactionListFragment fragment = (TransactionListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
