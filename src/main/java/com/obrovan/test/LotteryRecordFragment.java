/*
 * Shows a logged-in user's betting records as a tab strip over a ViewPager, with one
 * BettingRecordFragment per entry of the record title and type arrays. The records are filtered by
 * a start date, an end date and a selected lottery. initView reads the arrays, creates the
 * presenter and the default dates, and builds the pages only when a user token is stored;
 * otherwise it shows the login layout. Date picks, lottery picks and reset push the new filter to
 * the current page at once and clear loadedTabs, so each other page is queried lazily through
 * loadTab the next time it is selected. The tab strip and the pager keep each other's selection in
 * step.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.ImageRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.BetRecordPresenter;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.BetRecordPresenterImpl;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.BetRecordView;
import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.GridSpacingDecoration;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LotteryRecordFragment extends BaseFragment implements BetRecordView, View.OnClickListener {
    protected BackButton backButton;
    protected CommonTabLayout tabLayout;
    protected TextView endDateView;
    protected LinearLayout loginLayout;
    protected TextView lotteryNameView;
    protected RelativeLayout recordLayout;
    protected TextView startDateView;
    protected TextView titleView;
    protected ViewPager viewPager;
    /**
     * titles and types are parallel arrays: tab i shows titles[i] and its page queries types[i],
     * so types must be at least as long as titles.
     */
    protected String[] titles;
    protected String[] types;
    private Callback callback;
    /**
     * The filter bounds are kept as calendars so their time of day can differ from the date-only
     * text shown in the start and end labels.
     */
    private Calendar endDate;
    private BottomDialog2 dropdownPopup;
    /**
     * Set when a lottery is picked, so that the reload waits until the lottery popup has been
     * dismissed.
     */
    private boolean needsRefresh = false;
    private final ArrayList<BettingRecordFragment> fragments = new ArrayList<>();
    /**
     * Maps a tab index to true once that page has been queried with the current filter; a missing
     * key means loadTab still has to query the page.
     */
    private final Map<Integer, Boolean> loadedTabs = new HashMap<>();
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    private BetRecordPresenter presenter;
    private Calendar startDate;
    /**
     * Tracks whether the lottery popup is open, so that handleBack closes the popup before leaving
     * the screen.
     */
    private boolean popupShown = false;
    private boolean showBack;


    /**
     * Rebuilds every page from titles and types. Each page gets its type and the current date
     * bounds as arguments, so all tabs start marked as loaded; the second page also gets status
     * true. This must run after startDate and endDate are set.
     */
    private void setupPages() {
        this.fragments.clear();
        this.tabEntities.clear();

        this.loadedTabs.clear();
        int i = 0;
        while (i < this.titles.length) {
            this.loadedTabs.put(i, Boolean.TRUE);
            tabEntities.add(new CustomTabEntity(titles[i], ImageRes.tabIconUnselected, ImageRes.tabIconSelected));
            Fragment fragment;
            fragment = new BettingRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", this.types[i]);
            if (DeviceUtils3.isTimeEnabled(requireActivity())) {
                bundle.putString("begin", DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
                bundle.putString("end", DateUtils.format(endDate.getTime(), "yyyy-MM-dd HH:mm:ss"));

            } else {
                bundle.putString("begin", DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
                bundle.putString("end", DateUtils.format(endDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            if (i == 1) {
                bundle.putBoolean("status", true);
            }
            fragment.setArguments(bundle);
            this.fragments.add((BettingRecordFragment) fragment);
            i = i + 1;
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 4 keeps up to four pages on each side of the current one alive, so the record
        // pages survive switching between tabs.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setAdapter(tabPagerAdapter);
        this.tabLayout.setTabData(this.tabEntities);
        // Selecting a tab moves the pager, and selecting a page moves the tab strip; both paths
        // call loadTab, and a second call for the same page finds it marked and returns.
        this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
                loadTab(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
                loadTab(i);
            }
        });
    }

    /**
     * Stores the picked date and time as the new lower bound, shows only the date part in the
     * label, and requeries the visible page.
     */
    private void onStartDatePicked(Date date, View view) {
        this.startDate.setTime(date);
        this.startDateView.setText(DateUtils.format(date, "yyyy-MM-dd"));
        loadCurrentPage();
    }

    private void onEndDatePicked(Date date, View view) {
        this.endDate.setTime(date);
        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; without time
            // picking, the end bound moves to 23:59:59 so the whole picked day is included.
            this.endDate.set(11, 23);
            this.endDate.set(12, 59);
            this.endDate.set(13, 59);
        }
        this.endDateView.setText(DateUtils.format(date, "yyyy-MM-dd"));
        loadCurrentPage();
    }

    /**
     * Picking a lottery only stores the choice, updates the label and closes the popup; the reload
     * is left to onPopupDismissed through needsRefresh.
     */
    private void onLotterySelected(int position) {
        this.needsRefresh = true;
        this.popupShown = false;
        this.presenter.setSelectedIndex(position);
        this.lotteryNameView.setText(((BetLine) this.presenter.getLotteries().get(position)).getLotteryName());
        this.dropdownPopup.dismiss();
    }

    /**
     * Runs on dismissal; the page is requeried only when a lottery was picked, so closing the
     * popup without a choice sends no query.
     */
    private void onPopupDismissed(BottomDialog2 popupWindow) {
        this.popupShown = false;
        if (this.needsRefresh) {
            this.needsRefresh = false;
            loadCurrentPage();
        }
    }


    /**
     * Applies the current filter to the visible page only, and clearing loadedTabs first makes
     * every other page query again when it is next selected. When both date labels are empty, as
     * after reset, the dates are sent as empty strings; otherwise both bounds are sent as full
     * timestamps.
     */
    private void loadCurrentPage() {
        if (this.fragments.get(this.tabLayout.getCurrentTab()) != null) {
            this.loadedTabs.clear();
            if (android.text.TextUtils.isEmpty(this.startDateView.getText().toString()) && android.text.TextUtils.isEmpty(this.endDateView.getText().toString())) {
                this.fragments.get(this.tabLayout.getCurrentTab()).setQuery("", "", this.presenter.getSelectedLotteryId());
            } else if (DeviceUtils3.isTimeEnabled(requireActivity())) {
                this.fragments.get(this.tabLayout.getCurrentTab()).setQuery(DateUtils.format(this.startDate.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(this.endDate.getTime(), "yyyy-MM-dd HH:mm:ss"), this.presenter.getSelectedLotteryId());
            } else {
                this.fragments.get(this.tabLayout.getCurrentTab()).setQuery(DateUtils.format(this.startDate.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(this.endDate.getTime(), "yyyy-MM-dd HH:mm:ss"), this.presenter.getSelectedLotteryId());
            }
            this.loadedTabs.put(this.tabLayout.getCurrentTab(), true);
        }
    }

    /**
     * The six flags enable the year, month, day, hour, minute and second columns, in the same
     * order as the labels set below; the time columns appear only when time picking is enabled.
     * The picker opens at selectedDate and limits choices to rangeStart through rangeEnd.
     */
    private void showDatePicker(Calendar selectedDate, Calendar rangeStart, Calendar rangeEnd, DatePickListener datePickListener) {
        boolean[] pickerTypes = DeviceUtils3.isTimeEnabled(requireActivity()) ? new boolean[]{true, true, true, true, true, true} : new boolean[]{true, true, true, false, false, false};
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), datePickListener);
        dialog.setType(pickerTypes);
        dialog.setCancelText(this.getString(StringRes.cancel));
        dialog.setSubmitText(this.getString(StringRes.confirm));
        dialog.setTitleText("");
        dialog.setOutSideCancelable(true);
        dialog.setCyclic(false);
        dialog.setTitleColor(ColorIds.pickerTitle);
        dialog.setSubmitColor(ContextCompat.getColor(requireContext(), ColorIds.pickerSubmit));
        dialog.setCancelColor(ContextCompat.getColor(requireContext(), ColorIds.pickerCancel));
        dialog.setTitleBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.pickerBackground));
        dialog.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.pickerBackground));
        dialog.setDate(selectedDate);
        dialog.setRangeDate(rangeStart, rangeEnd);
        dialog.setLabel(this.getString(StringRes.year), this.getString(StringRes.month), this.getString(StringRes.day), this.getString(StringRes.hour), this.getString(StringRes.minute), this.getString(StringRes.second));
        dialog.setCenterLabel(true);
        dialog.setDialog(false);
        dialog.build().show();
    }

    /**
     * Queries a page only the first time it is shown after a filter change, so a page already in
     * loadedTabs keeps its results. It uses the same empty-or-timestamp rule as loadCurrentPage.
     */
    private void loadTab(int position) {
        if (this.loadedTabs.get(position) == null) {
            if (fragments.get(position) != null) {
                if (android.text.TextUtils.isEmpty(startDateView.getText().toString()) && android.text.TextUtils.isEmpty(endDateView.getText().toString())) {
                    fragments.get(position).setQuery("", "", presenter.getSelectedLotteryId());
                } else if (DeviceUtils3.isTimeEnabled(requireActivity())) {
                    fragments.get(position).setQuery(DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(endDate.getTime(), "yyyy-MM-dd HH:mm:ss"), presenter.getSelectedLotteryId());
                } else {
                    fragments.get(position).setQuery(DateUtils.format(startDate.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(this.endDate.getTime(), "yyyy-MM-dd HH:mm:ss"), presenter.getSelectedLotteryId());
                }
                loadedTabs.put(position, Boolean.TRUE);
            }
        }
    }

    /**
     * Back closes the lottery popup first when it is open; otherwise it reaches the callback, and
     * it does nothing when no callback is set.
     */
    public void handleBack() {
        if (this.popupShown && this.dropdownPopup != null) {
            this.popupShown = false;
            this.dropdownPopup.dismiss();
        } else if (this.callback != null) {
            this.callback.onBack();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds the lottery picker as a three-column grid with 10dp spacing, marks the presenter's
     * selected index and routes item clicks to onLotterySelected, then shows the grid as a
     * top-anchored popup offset by the top margin resource.
     */
    @Override
    public void showLotteryPicker() {

        // Create grid view content
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, ViewUtils.dpToPx(10.0F, requireContext()), false));
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        LotteryGridAdapter adapter = new LotteryGridAdapter();
        adapter.setSelectedPosition(presenter.getSelectedIndex());
        adapter.setOnItemClickListener(this::onLotterySelected);
        adapter.setData(presenter.getLotteries());

        recyclerView.setAdapter(adapter);
        OverlayContent contentView = new ContentView(recyclerView);

        BottomDialogBuilder dialogBuilder = BottomDialog2.create(requireContext());
        dialogBuilder.setContentView(contentView);
        dialogBuilder.setGravity(Gravity.TOP);
        dialogBuilder.setExpanded(false);
        // Dismissal is routed to onPopupDismissed, which clears popupShown and runs any pending
        // reload.
        dialogBuilder.setOnDismissListener(this::onPopupDismissed);
        dialogBuilder.setPadding(ViewUtils.dpToPx(10.0F, requireContext()), ViewUtils.dpToPx(10.0F, requireContext()), ViewUtils.dpToPx(10.0F, requireContext()), ViewUtils.dpToPx(12.0F, requireContext()));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMargin(0, getResources().getDimensionPixelSize(com.alpha.common.DimenRes2.popupMarginTop), 0, 0);


        dropdownPopup = dialogBuilder.build();
        if (contentView.getContentView() != null) {
            if (contentView.getContentView() instanceof GridView) {
                ((GridView) contentView.getContentView()).setHorizontalSpacing(ViewUtils.dpToPx(12.0F, requireContext()));
            }
        }
        // popupShown is set only when a popup was built and shown, so handleBack only tries to
        // dismiss a popup that was opened.
        if (dropdownPopup != null) {
            popupShown = true;
            dropdownPopup.show();
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backButton) {
            handleBack();
        } else if (view.getId() == IdRes.loginButton) {
            AppRestarter.toLogin(requireActivity());
        } else if (view.getId() == IdRes.registerButton) {
            AppRestarter.toRegister(requireActivity());
        } else if (view.getId() == IdRes.startDateLayout) {
            // Calendar field 2 is MONTH: the earliest start is three months before today at
            // 00:00:00 and the latest is the current end date, so the start cannot pass the end.
            Calendar instance = Calendar.getInstance();
            instance.add(2, -3);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            showDatePicker(this.startDate, instance, this.endDate, (date, pickedView) -> this.onStartDatePicked(date, pickedView));
        } else if (view.getId() == IdRes.endDateLayout) {
            // The end date can range from the current start date up to now.
            showDatePicker(this.endDate, this.startDate, Calendar.getInstance(), (date, pickedView) -> onEndDatePicked(date, pickedView));
        } else if (view.getId() == IdRes.lotterySelectLayout) {
            // The lottery row toggles: it closes an open popup, and otherwise asks the presenter
            // for the lotteries instead of showing the popup directly.
            if (dropdownPopup != null && dropdownPopup.isShowing()) {
                dropdownPopup.dismiss();
            } else {
                presenter.loadLotteries();
            }
        } else if (view.getId() == IdRes.resetButton) {
            // Emptying both labels makes later queries send empty dates, while the stored
            // calendars keep their values; index -1 clears the lottery choice before the visible
            // page is requeried and the other pages are marked for reload.
            startDateView.setText("");
            endDateView.setText("");
            startDateView.setHint(getString(StringRes.startDateHint));
            endDateView.setHint(getString(StringRes.endDateHint));
            presenter.setSelectedIndex(-1);
            lotteryNameView.setText(getString(StringRes.defaultLotteryName));
            if (fragments.get(tabLayout.getCurrentTab()) != null) {
                loadedTabs.clear();
                fragments.get(tabLayout.getCurrentTab()).setQuery("", "", presenter.getSelectedLotteryId());
                loadedTabs.put(tabLayout.getCurrentTab(), true);
            }
        }
    }


    /**
     * The boolean stored under "type" decides whether the back button is visible, and it defaults
     * to false.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.showBack = getArguments().getBoolean("type", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in initView, so it is released with the view and not with the
        // fragment.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    /**
     * Order matters here: the presenter and both calendars must exist before setupPages, which
     * formats the dates into page arguments, and before any listener can fire.
     */
    @Override
    public void initView(View view) {
        this.titles = getResources().getStringArray(ArrayRes.recordTitles);
        this.types = getResources().getStringArray(ArrayRes.recordTypes);
        this.backButton = (BackButton) view.findViewById(IdRes.backButton);
        this.titleView = (TextView) view.findViewById(IdRes.titleText);
        this.recordLayout = (RelativeLayout) view.findViewById(IdRes.recordLayout);
        this.viewPager = (ViewPager) view.findViewById(IdRes.viewPager);
        this.tabLayout = (CommonTabLayout) view.findViewById(IdRes.tabLayout);
        this.loginLayout = (LinearLayout) view.findViewById(IdRes.loginLayout);
        this.startDateView = (TextView) view.findViewById(IdRes.startDateText);
        this.endDateView = (TextView) view.findViewById(IdRes.endDateText);
        this.lotteryNameView = (TextView) view.findViewById(IdRes.lotteryNameText);
        LinearLayout filterLayout = (LinearLayout) view.findViewById(IdRes.filterLayout);
        view.findViewById(IdRes.backButton).setOnClickListener(this);
        view.findViewById(IdRes.loginButton).setOnClickListener(this);
        view.findViewById(IdRes.registerButton).setOnClickListener(this);
        view.findViewById(IdRes.startDateLayout).setOnClickListener(this);
        view.findViewById(IdRes.endDateLayout).setOnClickListener(this);
        view.findViewById(IdRes.lotterySelectLayout).setOnClickListener(this);
        view.findViewById(IdRes.resetButton).setOnClickListener(this);
        this.presenter = new BetRecordPresenterImpl(requireContext(), this);
        // The default filter starts today at 00:00:00 and ends now, or at 23:59:59 today when time
        // picking is off.
        this.startDate = Calendar.getInstance();
        this.startDate.set(11, 0);
        this.startDate.set(12, 0);
        this.startDate.set(13, 0);
        this.endDate = Calendar.getInstance();
        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            this.endDate.set(11, 23);
            this.endDate.set(12, 59);
            this.endDate.set(13, 59);
        }
        this.startDateView.setText(DateUtils.format(this.startDate.getTime(), "yyyy-MM-dd"));
        this.endDateView.setText(DateUtils.format(this.endDate.getTime(), "yyyy-MM-dd"));
        // An empty stored token hides the records and shows the login layout, and the pages are
        // then not built.
        if (android.text.TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            ViewUtils.setVisible(this.recordLayout, false);
            ViewUtils.setVisible(this.loginLayout, true);
        } else {
            ViewUtils.setVisible(this.recordLayout, true);
            ViewUtils.setVisible(this.loginLayout, false);
            setupPages();
        }
        ViewUtils.setVisible(this.backButton, this.showBack);
        ViewUtils.setVisible(this.titleView, false);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragmentLotteryRecord, viewGroup, false);
    }

    public interface Callback {
        void onBack();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            // The flag 1 is FragmentPagerAdapter's behaviour that resumes only the current page;
            // the other pages stay at most started.
            super(fragmentManager, 1);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the pre-built page for that index instead of creating a new fragment.
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // The manager may reattach a page it already holds, so keep the list on the shown page.
            Object item = super.instantiateItem(container, i);
            fragments.set(i, (BettingRecordFragment) item);
            return item;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Tab titles share their index with the pages, so titles[i] labels page i.
            return titles[i];
        }
    }
}
