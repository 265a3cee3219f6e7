/*
 * Shows lottery trend data as tabs over a view pager, driven by a LotteryPresenter2 that receives
 * this fragment as its callback. initView creates the presenter, and requestInitialData asks it
 * for lottery types. showItems stores the chosen lottery, and loadData requests its trend for
 * selectedDate. showDetail keeps the returned TrendLotteryData, and showFilters builds one page
 * per recognised display code and passes each page its part of that stored data. The date picker,
 * the lottery menu result, the error view and pull-to-refresh all lead back into loadData with the
 * current lottery fields.
 */
package com.obrovan.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ui.activity.trend.TrendMenuActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChargeFragment extends LazyBaseFragment<HomeTrendBinding>
    implements LotterySelectListener,
        OnTabSelectListener,
        SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener,
        BetListener,
        View.OnClickListener {
  /**
   * Built in initView by initDatePicker and null before that, which is why onClick checks it
   * before showing it.
   */
  private DateTimePicker datePicker;
  private LotteryPresenter2 trendPresenter;
  /**
   * Sized to the whole display list in showFilters. Slots after the last built page stay null and
   * are never read, because the adapter counts pages, not titles.
   */
  private String[] tabTitles;
  private ArrayList<Fragment> pageFragments;
  /**
   * Empty until a date is picked, and passed unchanged to loadTrend. After a pick it holds that
   * moment formatted as yyyy-MM-dd HH:mm:ss.
   */
  private String selectedDate = "";
  /**
   * Last value given to showDetail, which showFilters reads to fill the pages. Changing the
   * lottery does not clear it.
   */
  private TrendLotteryData trendData;
  /**
   * Makes requestInitialData load lottery types only once per view. initView sets it back to true,
   * and a tap on the error view sets it to false.
   */
  private boolean firstLoad = true;
  private String lotteryId;
  private String lotteryCode;
  private String lotteryName;
  private String lotteryNumber;
  /**
   * Updated by both the tab listener and the page listener, so setupViewPager can reselect the
   * same tab after the pages are rebuilt.
   */
  private int currentTab = 0;
  /**
   * Read from the argument "value" in onCreate. When true, the logo acts as a back button and
   * initView starts loading at once.
   */
  private boolean showBackButton = false;
  /**
   * When true, initView leaves the status bar spacer at its layout height.
   */
  private boolean hideHeader = false;

    /**
     * Both calls use the lottery fields last set by showItems or onActivityResult, so those fields
     * must be filled before any reload.
     */
    private void loadData() {
        trendPresenter.onLotteryChanged(lotteryId);
        trendPresenter.loadTrend(lotteryId, lotteryCode, selectedDate);
    }

    /**
     * The summary and distribution pages get both number and code. The draw number page gets only
     * the code, and the remaining pages get an empty bundle.
     */
    private TabPagerFragment createSummaryFragment() {
        TabPagerFragment trendSummaryFragment = new TabPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", lotteryNumber);
        bundle.putString("code", lotteryCode);
        trendSummaryFragment.setArguments(bundle);
        trendSummaryFragment.setListener(this);

        return trendSummaryFragment;
    }

    private void initDatePicker() {
        boolean isTablet = DeviceUtils3.isTablet(this.requireActivity());

        // Tablets also pick the time of day, phones only the date
        boolean[] pickerType;
        if (isTablet) {
            pickerType = new boolean[]{true, true, true, true, true, true};
        } else {
            pickerType = new boolean[]{true, true, true, false, false, false};
        }

        // Dates can be picked from three months before now up to now, and the wheel opens on now.
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.add(Calendar.MONTH, -3);

        // A confirmed pick goes to onDateSelected, which updates the title and then reloads.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (date, v) -> onDateSelected(date, v));

        dialog.setType(pickerType);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSubmitText(getString(R.string.confirm));
        dialog.setTitleText("");
        dialog.setCyclic(true);
        dialog.setCancelable(false);
        dialog.setTitleColor(R.color.black);
        dialog.setSubmitColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        dialog.setTextColorOut(ContextCompat.getColor(requireContext(), R.color.black_333333));
        dialog.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        dialog.setTitleBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        dialog.setDate(endCal);
        dialog.setRangeDate(startCal, endCal);
        dialog.setLabels(
                getString(R.string.unit_year),
                getString(R.string.unit_month),
                getString(R.string.unit_day),
                getString(R.string.unit_hour),
                getString(R.string.unit_minute),
                getString(R.string.unit_second));
        dialog.setCenterLabel(true);
        dialog.setShowDivider(false);
        datePicker = dialog.build();
    }

  private HotFragment createDistributionFragment() {
    HotFragment trendDistributionFragment = new HotFragment();

    Bundle args = new Bundle();
    args.putString("number", lotteryNumber);
    args.putString("code", lotteryCode);
    trendDistributionFragment.setArguments(args);
    trendDistributionFragment.setListener(this);
    return trendDistributionFragment;
  }

  /**
   * Serves pages and titles straight from the fragment's own lists, so rebuilding the tabs only
   * needs a new adapter. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach
   * the resumed state.
   */
  private class TrendPagerAdapter extends FragmentStatePagerAdapter {
    public TrendPagerAdapter(FragmentManager fm) {
      super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
      // Reports zero pages until showFilters or onActivityResult has created the list.
      return pageFragments == null ? 0 : pageFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return pageFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles are indexed by page position, and showFilters keeps that index aligned with
      // pageFragments.
      return tabTitles[position];
    }
  }

    /**
     * A fresh adapter is set on each call so the pager reads the current pageFragments again. The
     * tab strip is then rebound, moved to currentTab and redrawn.
     */
    private void setupViewPager() {
        TrendPagerAdapter adapter = new TrendPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setCurrentTab(currentTab);
        binding.tabLayout.notifyDataSetChanged();
    }

  private LotteryGameFragment createDrawNumberFragment() {
    LotteryGameFragment trendDrawNumberFragment = new LotteryGameFragment();

    Bundle bundle1 = new Bundle();
    bundle1.putString("code", lotteryCode);

    trendDrawNumberFragment.setArguments(bundle1);
    trendDrawNumberFragment.setListener(this);
    return trendDrawNumberFragment;
  }

    private PcddFragment createPcddFragment() {
        PcddFragment trendPcddFragment = new PcddFragment();
        Bundle args = new Bundle();
        trendPcddFragment.setArguments(args);
        trendPcddFragment.setListener(this);

        return trendPcddFragment;
    }

    private QtcpFragment createQtcpFragment() {
        QtcpFragment trendQtcpFragment = new QtcpFragment();
        Bundle args = new Bundle();
        trendQtcpFragment.setArguments(args);
        trendQtcpFragment.setListener(this);

        return trendQtcpFragment;
    }

    private RedPacketFragment createLongDragonFragment(int position, String lotteryId, String displayId) {
        RedPacketFragment trendLongDragonFragment = new RedPacketFragment();
        Bundle args = new Bundle();
        trendLongDragonFragment.setArguments(args);
        trendLongDragonFragment.setListener(this);

        return trendLongDragonFragment;
    }

  private SmtjFragment createTrendFragment() {
    SmtjFragment trendSmtjFragment = new SmtjFragment();
    Bundle args = new Bundle();
    trendSmtjFragment.setArguments(args);
    trendSmtjFragment.setListener(this);

    return trendSmtjFragment;
  }

    /**
     * Stores the picked moment as selectedDate and shows its month and day in the title. Splitting
     * yyyy-MM-dd HH:mm:ss on the dash gives the year, the month, and the day followed by a space
     * and the time, so dateParts[2] also carries the time.
     */
    private void updateDateTitle(Date date) {
        String dateString = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");
        selectedDate = dateString;

        String[] dateParts = dateString.split("-");
        String month = dateParts[1];
        String day = dateParts[2];
        String formattedDate = String.format(
                Locale.SIMPLIFIED_CHINESE,
                getString(R.string.lottery_trend_data_title),
                month,
                day
        );

        binding.trendData.setText(formattedDate);
    }

    /**
     * The title and selectedDate are updated before loadData, so the request uses the new date.
     */
    private void onDateSelected(Date date, View v) {
        updateDateTitle(date);
        loadData();
    }

    @Override
    public HomeTrendBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HomeTrendBinding.inflate(inflater, container, false);
    }

    /**
     * Opens the lottery menu with the current id. Request code 1000 is the code onActivityResult
     * checks for.
     */
    private void openTrendMenu() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", lotteryId);
        intent.putExtras(bundle);
        intent.setClass(requireContext(), TrendMenuActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Hides the trend content and shows the network error view, whose tap is handled in onClick.
     */
    @Override
    public void onEmpty() {
        ViewUtils.setVisible(binding.homeTrendLayout, false);
        ViewUtils.setVisible(binding.networkError.layoutNetworkError, true);
    }

    @Override
    public void onLoading() {
        ViewUtils.setVisible(binding.homeTrendLayout, true);
        ViewUtils.setVisible(binding.networkError.layoutNetworkError, false);
    }

    /**
     * The list argument is not used; only the chosen lottery's fields are kept. The id 35 mapping
     * here matches the one in onActivityResult, and loadData runs only after every field is set.
     */
    @Override
    public void showItems(List<LotteryType> list, String lotteryCode, String lotteryId, String lotteryName, String number) {
        this.lotteryId = lotteryId;
        this.lotteryCode = lotteryCode;
        // Lottery 35 is shown with the "ssc" code
        if ("35".equals(lotteryId)) {
            this.lotteryCode = "ssc";
        }
        this.lotteryName = lotteryName;
        this.lotteryNumber = number;

        onLoading();
        binding.trendName.setText(lotteryName);

        loadData();
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
    }

    /**
     * Does nothing before initView has created the presenter, and in that case leaves firstLoad
     * true so a later call still loads.
     */
    public void requestInitialData() {
        if (firstLoad && trendPresenter != null) {
            firstLoad = false;
            trendPresenter.loadLotteryTypes();
        }
    }

  /**
   * Rebuilds every tab from the display list. Display codes that aren't recognised get no fragment
   * and no title.
   */
  @Override
  public void showFilters(List<TrendDisplayResponse.DisplayItem> displayItems) {
    // The existing list is reused because the adapter reads pageFragments directly.
    if (pageFragments == null) {
      pageFragments = new ArrayList<>();
    } else {
      pageFragments.clear();
    }
    tabTitles = new String[displayItems.size()];
    // With more than one item, every page is kept alive off screen, so switching tabs does not
    // recreate pages.
    if (displayItems.size() > 1) {
      binding.viewPager.setOffscreenPageLimit(displayItems.size());
    }
    for (int i = 0; i < displayItems.size(); ++i) {
      TrendDisplayResponse.DisplayItem item = displayItems.get(i);
      if ("kjhm".equals(displayItems.get(i).getDisplayCode())) {
        // Each title is written at the index its page is about to take, which keeps titles and
        // pages aligned when codes are skipped. For example, the codes kjhm, an unknown code and
        // smtj give pages and titles at 0 and 1 only.
        tabTitles[pageFragments.size()] = item.getDisplayName();
        // The page type for kjhm depends on the lottery code: Pcdd and Qtcp codes get their own
        // fragments, and every other code gets the general draw number fragment.
        if(LotteryUtils.isPcddType(lotteryCode)){
          pageFragments.add(createPcddFragment());
        }else if(LotteryUtils.isQtcpType(lotteryCode)){
          pageFragments.add(createQtcpFragment());
        }else{
          pageFragments.add(createDrawNumberFragment());
        }
      } else if ("smtj".equals(item.getDisplayCode())) {
        tabTitles[pageFragments.size()] = item.getDisplayName();
        pageFragments.add(createTrendFragment());
      } else if ("cltj".equals(item.getDisplayCode())) {
        tabTitles[pageFragments.size()] = item.getDisplayName();
        pageFragments.add(createLongDragonFragment(i, item.getLotteryId(), item.getDisplayId()));
      } else if ("hmfb".equals(item.getDisplayCode())) {
        tabTitles[pageFragments.size()] = item.getDisplayName();
        pageFragments.add(createDistributionFragment());
      } else if ("jbzs".equals(item.getDisplayCode())) {
        tabTitles[pageFragments.size()] = item.getDisplayName();
        pageFragments.add(createSummaryFragment());
      }
    }

    // Data is pushed only after the adapter is set. Each page receives nothing when trendData or
    // its entity is null.
    setupViewPager();

    for (Fragment fragment : pageFragments) {
      if (fragment == null) {
        continue;
      }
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
      }
      else if (fragment instanceof QtcpFragment) {
        if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
          ((QtcpFragment) fragment).setData(trendData.getTrendLotteryPEntity().getQtcpEntityList());
        }
      }
      else if (fragment instanceof SmtjFragment) {
        if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
          ((SmtjFragment) fragment)
                  .setData(trendData.getTrendLotteryPEntity().getDoubleSideEntityList());
        }
      } else if (fragment instanceof RedPacketFragment) {
        if (trendData != null && trendData.getTrendLotteryPEntity() != null) {
          ((RedPacketFragment) fragment)
                  .setItems(trendData.getTrendLotteryPEntity().getLongDragonList());
        }
      } else if (fragment instanceof HotFragment) {
        if (trendData != null
                && trendData.getTrendLotteryPEntity() != null
                && trendData.getTrendLotteryPEntity().getTrendNumberList() != null) {
          // Klsf lotteries pass their own distribution list. The guard above still requires the
          // number list to be non-null in that case.
          if(LotteryUtils.isKlsfType(lotteryCode)){
            ((HotFragment) fragment).setData(trendData.getTrendLotteryPEntity().getKlsfDistributionList());
          }else{
            ((HotFragment) fragment).setData(trendData.getTrendLotteryPEntity().getTrendNumberList());
          }
        }
      } else if (fragment instanceof TabPagerFragment) {
        // The records are copied into a new list before being handed to the summary page.
        if (trendData != null && trendData.getRecords() != null) {
          ((TabPagerFragment) fragment).setupPages(new ArrayList<>(trendData.getRecords()));
        }
      }
    }
  }

  @Override
  public void initView() {
    binding.logoImage.setOnClickListener(this);
    binding.trendData.setOnClickListener(this);
    binding.trendName.setOnClickListener(this);
    binding.networkError.layoutNetworkError.setOnClickListener(this);

    // The status bar spacer is sized to the real status bar only when the header is shown.
    if (!hideHeader) {
      ViewGroup.LayoutParams params = binding.stateBar.getLayoutParams();
      params.height = StatusBarUtil.getStatusBarHeight(requireContext());
      binding.stateBar.setLayoutParams(params);
    }
    firstLoad = true;
    trendPresenter = new LotteryPresenter2(requireContext(), this);
    initDatePicker();
    binding.viewPager.addOnPageChangeListener(this);
    binding.tabLayout.setOnTabSelectListener(this);
    // When the logo is a back button, data loads immediately. Otherwise loading waits for an
    // outside call to requestInitialData.
    if (showBackButton) {
      requestInitialData();
      binding.logoImage.setImageResource(R.drawable.ic_back_normal);
    } else {
      binding.logoImage.setImageResource(R.drawable.ic_homepage_logo_top);
    }
  }

    @Override
    protected void lazyLoad() {
    }

    /**
     * The data is stored before the detail request so that showFilters can read it.
     */
    @Override
    public void showDetail(TrendLotteryData data) {
        trendData = data;
        trendPresenter.loadLotteryDetail(lotteryId);
    }

    public void onRetryRequested() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, and 1000 is the request code from openTrendMenu. The pages are
        // emptied and the adapter is reset first, so old tabs disappear while the new lottery
        // loads.
        if (resultCode == -1 && requestCode == 1000) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                if (pageFragments == null) {
                    pageFragments = new ArrayList<>();
                } else {
                    pageFragments.clear();
                }

                setupViewPager();

                lotteryId = extras.getString("id");
                lotteryName = extras.getString("name");
                lotteryNumber = extras.getString("number");
                lotteryCode = extras.getString("code");
                if ("35".equals(lotteryId)) {
                    lotteryCode = "ssc";
                }

                binding.trendName.setText(lotteryName);
                // The picker always returns to now. The title and selectedDate are reset to now
                // only if a date had been picked before; otherwise selectedDate stays empty.
                Calendar today = Calendar.getInstance();
                datePicker.setDate(today);
                if (!TextUtils.isEmpty(selectedDate)) {
                    today = Calendar.getInstance();
                    Date todayDate = today.getTime();
                    updateDateTitle(todayDate);
                }
                loadData();
            }
        }
    }

  @Override
  public void onClick(View v) {
        if (v.getId() == R.id.iv_trend_logo) {
            // Finishes the host activity only when the logo is shown as a back button.
            if (showBackButton) {
                requireActivity().finish();
            }
        } else if (v.getId() == R.id.text_home_trend_data) {
            if (datePicker != null) {
                datePicker.show();
            }
        } else if (v.getId() == R.id.text_home_trend_name) {
            openTrendMenu();
        } else if (v.getId() == R.id.layout_network_error) {
            // A tap on the error view reloads directly and marks the first load as done. Without a
            // chosen lottery it asks for the lottery types again.
            firstLoad = false;
            if (lotteryId == null) {
                trendPresenter.loadLotteryTypes();
            } else {
                loadData();
            }
        }
  }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view is created, so these flags are already set when initView
        // reads them.
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("value");
            hideHeader = getArguments().getBoolean("type", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (trendPresenter != null) {
            trendPresenter.onDestroy();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Swiping updates currentTab in the same way a tab tap does.
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current lottery with the current selectedDate.
        loadData();
    }

    @Override
    public void onTabReselect(int position) {}
}
