/*
 * Shows trend tabs for one lottery, chosen by the id, name and code from the launching intent or
 * from the menu screen's result. Loading runs as a chain with TrendPresenterImpl. onCreate asks
 * for the lottery number, and its success calls ensureLoaded. loadData then fetches trend data for
 * the selected time, showTrendData stores it and asks for the display list, and showDisplays
 * rebuilds every tab fragment and pushes the stored data into each one. Picking a date or another
 * lottery, onRefresh and a tap on the retry layout all re-enter the chain at loadData, and
 * currentTab carries the tab position across rebuilds.
 */
package com.alpha.common.ui.activity.trend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.flyco.tablayout.SlidingTabLayout;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetListener;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.HotFragment;
import com.obrovan.test.LotteryGameFragment;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.PcddFragment;
import com.obrovan.test.QtcpFragment;
import com.obrovan.test.RedPacketFragment;
import com.obrovan.test.SmtjFragment;
import com.obrovan.test.TabPagerFragment;
import com.obrovan.test.TrendDisplayResponse;
import com.obrovan.test.TrendLotteryData;
import com.obrovan.test.ViewUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrovan.test.DateTimePicker;
import com.obrovan.test.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrendActivity extends BaseActivity implements TrendView,
        OnTabSelectListener, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener, BetListener, View.OnClickListener {

    /**
     * Built by initDatePicker during onCreate; the same picker is reused for every pick and is
     * moved back to now when another lottery is chosen.
     */
    private DateTimePicker datePicker;

    /**
     * Created in onCreate; receives the lifecycle calls and runs every network request for this
     * screen.
     */
    private TrendPresenter presenter;
    protected LinearLayout contentLayout;
    protected LinearLayout retryLayout;
    protected TextView nameText;
    protected TextView dateText;
    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Time string sent to loadTrend; stays empty until the user picks a date, and once set it is
     * moved to the current time when another lottery is chosen.
     */
    private String selectedDate = "";
    private String lotteryId;
    private String lotteryName;
    private String lotteryCode;
    /**
     * Set by setNumber from the presenter's lottery scan or taken from the menu result; passed as
     * "number" to the record and hot fragments when they are created, so it must be set before
     * showDisplays runs.
     */
    private String lotteryNumber;

    /**
     * Titles paired with fragments by index; trailing slots stay null when a display code produces
     * no fragment.
     */
    String[] tabTitles;

    /**
     * Guards ensureLoaded so the lottery-number response starts the first load only once.
     */
    private boolean firstLoad = true;

    /**
     * The same list is cleared and refilled on each showDisplays and emptied when another lottery
     * is picked; the pager adapter reads it directly.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Last successful trend result; showDisplays reads it after the pager has been rebuilt.
     */
    private TrendLotteryData trendData;
    /**
     * Updated by both tab selection and page selection so that setupPager can reselect the same
     * position after the tabs are rebuilt.
     */
    private int currentTab = 0;

    /**
     * Both calls go to the presenter, where only loadTrend does work; its success leads on to
     * showTrendData and then to showDisplays.
     */
    private void loadData(){
        presenter.prepareTrend(lotteryId);
        presenter.loadTrend(lotteryId, lotteryCode, selectedDate);
    }

    /**
     * Record tab; receives the lottery number and code as arguments and reports back through this
     * activity as its listener.
     */
    private TabPagerFragment createRecordFragment() {
        TabPagerFragment recordFragment = new TabPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", lotteryNumber);
        bundle.putString("code", lotteryCode);
        recordFragment.setArguments(bundle);
        recordFragment.setListener(this);
        return recordFragment;
    }

    /**
     * The picker allows dates from one month before now up to now and opens on now. When
     * isTimeEnabled is true all six columns are shown, otherwise only the first three, with one
     * label per column.
     */
    private void initDatePicker() {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        boolean[] types = DeviceUtils3.isTimeEnabled(this) ?
                new boolean[]{ true, true, true, true, true, true } : new boolean[]{true, true, true, false, false, false};
        // onDatePicked receives the chosen date once the user submits.
        DatePickerDialog pv = new DatePickerDialog(this, (date, v) -> onDatePicked(date, v));
        pv.setType(types);
        pv.setCancelText(this.getString(StringRes.a1));
        pv.setSubmitText(this.getString(StringRes.M1));
        pv.setTitleText("");
        pv.setCyclic(true);
        pv.setCancelable(false);
        pv.setTitleColor(ColorIds.colorLowerD);
        pv.setSubmitColor(ContextCompat.getColor(this,ColorIds.colorUpperL));
        pv.setTextColorOut(ContextCompat.getColor(this, ColorIds.colorLowerJ));
        pv.setBackgroundColor(ContextCompat.getColor(this, ColorIds.colorUpperA1));
        pv.setTitleBackgroundColor(ContextCompat.getColor(this,ColorIds.colorUpperA1));
        pv.setDate(endDate);
        pv.setRangeDate(startDate, endDate);
        pv.setLabels(getString(StringRes.l6),getString(StringRes.b6),
                getString(StringRes.N5), getString(StringRes.V5),
                getString(StringRes.a6), getString(StringRes.e6));
        pv.setCenterLabel(true);
        pv.setShowDivider(false);

        datePicker = pv.build();
    }

    /**
     * Hot-number tab; like the record tab it needs lotteryNumber and lotteryCode as arguments.
     */
    private HotFragment createHotFragment() {
        HotFragment smtjFragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", lotteryNumber);
        bundle.putString("code", lotteryCode);
        smtjFragment.setArguments(bundle);
        smtjFragment.setListener(this);
        return smtjFragment;
    }

    /**
     * Runs after every change to fragments, so a new adapter replaces the old pages. setCurrentTab
     * restores the last viewed position, and notifyDataSetChanged then redraws the tab strip with
     * the new titles.
     */
    private void setupPager() {
        TrendPagerAdapter adapter = new TrendPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentTab);
        tabLayout.notifyDataSetChanged();
    }

    /**
     * Serves pages straight from the activity's fragments and tabTitles; with the
     * resume-only-current behavior only the visible page reaches the resumed state.
     */
    private class TrendPagerAdapter extends FragmentStatePagerAdapter {
        public TrendPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Returns 0 before the first display list arrives, so setupPager also works while no
            // tabs exist.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index matches the fragment at the same position, because titles are filled in
            // step with fragments.
            return tabTitles[position];
        }

        @Override
        public Parcelable saveState() {
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null); // 不保存并恢复页面
            }
            return bundle;
        }
    }

    /**
     * Default kjhm tab for codes that are neither pcdd nor qtcp types; only the lottery code is
     * passed in.
     */
    private LotteryGameFragment createTrendFragment() {
        LotteryGameFragment gameFragment = new LotteryGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", lotteryCode);
        gameFragment.setArguments(bundle);
        gameFragment.setListener(this);
        return gameFragment;
    }

    private PcddFragment createPcddFragment() {
        PcddFragment pcddFragment = new PcddFragment();
        Bundle bundle = new Bundle();
        pcddFragment.setArguments(bundle);
        pcddFragment.setListener(this);
        return pcddFragment;
    }

    private QtcpFragment createQtcpFragment() {
        QtcpFragment qtcpFragment = new QtcpFragment();
        Bundle bundle = new Bundle();
        qtcpFragment.setArguments(bundle);
        qtcpFragment.setListener(this);
        return qtcpFragment;
    }

    private RedPacketFragment createCltjFragment(int index, String id, String code) {
        RedPacketFragment redPacketFragment = new RedPacketFragment();
        Bundle bundle = new Bundle();
        redPacketFragment.setArguments(bundle);
        redPacketFragment.setListener(this);
        return redPacketFragment;
    }

    private SmtjFragment createSmtjFragment() {
        SmtjFragment redPacketFragment = new SmtjFragment();
        Bundle bundle = new Bundle();
        redPacketFragment.setArguments(bundle);
        redPacketFragment.setListener(this);
        return redPacketFragment;
    }

    /**
     * Formats the date as yyyy-MM-dd HH:mm:ss and splits it on '-'. That gives the year, the
     * month, and a third part that holds the day followed by the time; the month and that third
     * part fill the g3 format for the label.
     */
    private void showDate(Date date) {
        selectedDate = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");
        String[] dates = selectedDate.split("-");
        dateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.g3), dates[1], dates[2]));
    }

    /**
     * The label and the stored time are updated first, so the reload that follows sends the newly
     * picked time.
     */
    private void onDatePicked(Date date, View v) {
        showDate(date);
        loadData();
    }

    /**
     * Opens the lottery menu with the current id; the choice comes back to onActivityResult under
     * request code 1000.
     */
    private void openMenu() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", lotteryId);
        intent.putExtras(bundle);
        intent.setClass(TrendActivity.this, TrendMenuActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Hides the content and shows the retry layout, whose tap calls loadData again.
     */
    @Override
    public void showError() {
        ViewUtils.setVisible(contentLayout, false);
        ViewUtils.setVisible(retryLayout, true);
    }

    @Override
    public void showContent() {
        ViewUtils.setVisible(contentLayout, true);
        ViewUtils.setVisible(retryLayout, false);
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Rebuilds every tab from the display list: each known display code adds one fragment, the
     * pager is reset, and the stored trendData is then pushed into each new fragment according to
     * its type.
     */
    @Override
    public void showDisplays(List<TrendDisplayResponse.DisplayItem> items) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        // The titles array is sized to all items, but only known display codes add a fragment and
        // its title, so titles stay in line with their fragments.
        tabTitles = new String[items.size()];

        // Keeps every page alive. For example, five display items give a limit of five, so no tab
        // is torn down while swiping; a single item leaves the default limit.
        if (items.size() > 1) {
            viewPager.setOffscreenPageLimit(items.size());
        }

        // Example: the codes kjhm, xyz, smtj give two fragments with titles at index 0 and 1, and
        // the third title slot stays null; getCount is 2, so that null is never read.
        for (int i=0; i<items.size(); ++i) {
            TrendDisplayResponse.DisplayItem item = items.get(i);
            if ("kjhm".equals(items.get(i).getDisplayCode())) {
                tabTitles[fragments.size()] = item.getDisplayName();
                // kjhm chooses its fragment by lottery code type: pcdd first, then qtcp, otherwise
                // the general game fragment.
                if (LotteryUtils.isPcddType(lotteryCode)) {
                    fragments.add(createPcddFragment());
                } else if (LotteryUtils.isQtcpType(lotteryCode)) {
                    fragments.add(createQtcpFragment());
                } else {
                    fragments.add(createTrendFragment());
                }
            } else if ("smtj".equals(item.getDisplayCode())) {
                tabTitles[fragments.size()] = item.getDisplayName();
                fragments.add(createSmtjFragment());
            } else if ("cltj".equals(item.getDisplayCode())) {
                tabTitles[fragments.size()] = item.getDisplayName();
                fragments.add(createCltjFragment(i, item.getLotteryId(), item.getDisplayId()));
            } else if ("hmfb".equals(item.getDisplayCode())) {
                tabTitles[fragments.size()] = item.getDisplayName();
                fragments.add(createHotFragment());
            } else if ("jbzs".equals(item.getDisplayCode())) {
                tabTitles[fragments.size()] = item.getDisplayName();
                fragments.add(createRecordFragment());
            }
        }

        // The pager is set up before any data is pushed, so the setters below act on the newly
        // created fragments.
        setupPager();

        // Each branch feeds data only when trendData and its built entity exist; otherwise the
        // fragment is left without data.
        for (Fragment fragment : fragments) {
            if (fragment == null)
                continue;
            if (fragment instanceof LotteryGameFragment) {
                if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
                    ((LotteryGameFragment) fragment).setData(
                            trendData.getTrendLotteryPEntity().getTrendNumberList(),
                            trendData.getTrendLotteryPEntity().getTrendBigAndSmallList(),
                            trendData.getTrendLotteryPEntity().getTrendSingleAndDoubleList(),
                            trendData.getTrendLotteryPEntity().getTrendDragonAndTigerList());
                }
            } else if (fragment instanceof PcddFragment) {
                if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
                    ((PcddFragment) fragment).setData(trendData.getTrendLotteryPEntity().getPcddEntityList());
                }
            } else if (fragment instanceof QtcpFragment) {
                if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
                    ((QtcpFragment) fragment).setData(trendData.getTrendLotteryPEntity().getQtcpEntityList());
                }
            } else if (fragment instanceof SmtjFragment) {
                if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
                    ((SmtjFragment) fragment).setData(trendData.getTrendLotteryPEntity().getDoubleSideEntityList());
                }
            } else if (fragment instanceof RedPacketFragment) {
                if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
                    ((RedPacketFragment) fragment).setItems(trendData.getTrendLotteryPEntity().getLongDragonList());
                }
            } else if (fragment instanceof HotFragment) {
                // Requires the trend number list even for klsf codes, which then receive the
                // distribution list instead.
                if (trendData != null && trendData.getTrendLotteryPEntity() != null
                        && trendData.getTrendLotteryPEntity().getTrendNumberList() != null) {
                    if (LotteryUtils.isKlsfType(lotteryCode)) {
                        ((HotFragment) fragment).setData(
                                trendData.getTrendLotteryPEntity().getKlsfDistributionList());
                    } else {
                        ((HotFragment) fragment).setData(trendData.getTrendLotteryPEntity().getTrendNumberList());
                    }
                }
            } else if (fragment instanceof TabPagerFragment) {
                // Receives the raw records as a new list instead of the built entity, so it needs
                // only getRecords to be non-null.
                if (trendData != null && trendData.getRecords() != null) {
                    ((TabPagerFragment) fragment).setupPages(new ArrayList<>(trendData.getRecords()));
                }
            }
        }
    }

    /**
     * Called on every successful lottery-number response; only the first call made while a
     * presenter exists shows the content, sets the name and starts loadData.
     */
    @Override
    public void ensureLoaded() {
        if (firstLoad && presenter != null) {
            firstLoad = false;
            showContent();
            nameText.setText(lotteryName);
            loadData();
        }
    }

    /**
     * Called from the presenter's lottery scan, which runs on the io scheduler before the
     * main-thread success callback.
     */
    @Override
    public void setNumber(String optionBalls) {
        lotteryNumber = optionBalls;
    }

    /**
     * Stores the result before asking for displays, because showDisplays reads trendData when it
     * fills the new tabs.
     */
    @Override
    public void showTrendData(TrendLotteryData data) {
        trendData = data;

        presenter.loadDisplays(lotteryId);
    }

    /**
     * Public entry into the same loadData chain.
     */
    public void reload() {
        loadData();
    }

    /**
     * Handles the menu's pick under request code 1000. Tabs are emptied and the pager reset first,
     * so the previous lottery's pages are not shown while the new one loads. The number comes
     * straight from the menu result, so loadLotteryNumber is not called again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                } else {
                    fragments.clear();
                }

                setupPager();

                lotteryId = bundle.getString("id");
                lotteryName = bundle.getString("name");
                lotteryNumber = bundle.getString("number");
                lotteryCode = bundle.getString("code");

                // Same rule as onCreate: id 35 always uses the ssc code.
                if ("35".equals(lotteryId)) {
                    lotteryCode = "ssc";
                }

                nameText.setText(lotteryName);

                // The picker reopens on now. The stored time moves to now only if a date was
                // picked before; otherwise the request keeps its empty time.
                datePicker.setDate(Calendar.getInstance());
                if (!TextUtils.isEmpty(selectedDate)) {
                    showDate(Calendar.getInstance().getTime());
                }

                loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * s0 closes the screen, the date label opens the picker, the name label opens the menu, and
     * the retry layout reloads; these ids match the views found in onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.s0) {
            finish();
        } else if (v.getId() == IdRes.uh) {
            //picker
            if (datePicker != null) {
                datePicker.show();
            }
        } else if (v.getId() == IdRes.vh) {
            openMenu();
        } else if (v.getId() == IdRes.k8) {
            // Clearing firstLoad stops a late lottery-number response from starting a second load.
            firstLoad = false;
            loadData();
        }
    }

    /**
     * Wires the views and listeners, builds the presenter and the date picker, and calls
     * loadLotteryNumber last, once everything that its callbacks use is ready. An empty id sends
     * no request, so no load starts from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.p1);

        contentLayout = findViewById(IdRes.V7);
        retryLayout = findViewById(IdRes.k8);
        nameText = findViewById(IdRes.vh);
        dateText = findViewById(IdRes.uh);

        tabLayout = findViewById(IdRes.Wb);
        viewPager = findViewById(IdRes.Mm);

        findViewById(IdRes.s0).setOnClickListener(this);
        findViewById(IdRes.uh).setOnClickListener(this);
        findViewById(IdRes.vh).setOnClickListener(this);
        findViewById(IdRes.k8).setOnClickListener(this);

        presenter = new TrendPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        lotteryId = getIntent().getStringExtra("id");
        lotteryName = getIntent().getStringExtra("name");
        lotteryCode = getIntent().getStringExtra("code");

        // Lottery id 35 is always loaded with the ssc code, whatever code the intent carried.
        if ("35".equals(lotteryId)) {
            lotteryCode = "ssc";
        }

        firstLoad = true;

        initDatePicker();

        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectListener(this);
        presenter.loadLotteryNumber(lotteryId);
    }

    /**
     * The presenter disposes its pending requests and drops its view reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Presenter hooks run before the superclass on pause and stop, and after it on start and
     * resume.
     */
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
