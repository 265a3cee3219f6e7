/*
 * Screen for setting up a tracking bet over future periods. It reads the lottery id, initial
 * value, per-period count, bet orders and current record from the launching Intent. It shows a
 * countdown to the current period's close and offers two tabs whose fragments report a multiple
 * and a money total back through listener callbacks. Only callbacks from the selected tab update
 * the footer and the totalMultiple/selectedAmount pair. A throttled tap on the submit area hands
 * that pair, the tab's items and the switch state to the presenter, which answers through
 * TrackingView to restart the countdown, refresh both fragments or close with RESULT_OK.
 */
package com.alpha.common.ui.activity.tracking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetOrder;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.LotteryRecord3;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.QuantityInputFragment;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TrackingListFragment;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

//智能追号
public class IntelligentTrackingActivity extends BaseActivity implements TrackingView, TrackingListFragment.OnValueChangedListener, QuantityInputFragment.OnValueChangedListener, View.OnClickListener{

    protected TextView countdownLabel;
    protected CountdownView countdownView;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected RelativeLayout contentLayout;
    protected SwitchButton rebateSwitch;
    protected TextView totalMoneyText;

    /**
     * Holds the reported multiple times baseCount. It stays 0 until the selected tab reports, and
     * while it is 0 onSubmitClick refuses to submit.
     */
    private int totalMultiple; //总倍数
    private double selectedAmount; //选中追号期数的总金额
    /**
     * Comes from the "count" extra and defaults to 1 when the Intent lacks it.
     */
    private int baseCount; //1期注数

    protected String[] tabTitles;
    private int currentTabIndex;
    private TrackingPresenter presenter;
    private TrackingListFragment firstFragment;
    private QuantityInputFragment secondFragment;
    private String lotteryId;
    private double initialValue;
    /**
     * Becomes true after the first successful record response. Until then, onResume does not
     * re-request an expired period.
     */
    private boolean needRefresh = false;
    /**
     * True between onResume and onPause. showCountdown only shows its new-period toast while this
     * is true.
     */
    private boolean resumed;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_intelligent_tracking);

        tabTitles = getResources().getStringArray(ArrayRes.intelligent_tracking_tabs);

        countdownLabel = findViewById(IdRes.countdown_label);
        countdownView = findViewById(IdRes.countdown_view);
        tabLayout = findViewById(IdRes.tab_layout);
        viewPager = findViewById(IdRes.view_pager);
        rebateSwitch = findViewById(IdRes.auto_stop_switch);
        totalMoneyText = findViewById(IdRes.total_text);
        contentLayout = findViewById(IdRes.submit_layout);

        findViewById(IdRes.back_button).setOnClickListener(this);


        lotteryId = getIntent().getStringExtra("id");
        initialValue = getIntent().getDoubleExtra("value", 0);
        baseCount = getIntent().getIntExtra("count", 1);
        ArrayList<BetOrder> betItems = getIntent().getParcelableArrayListExtra("data");

        // The views and lotteryId must already be set here, because setRecord below can
        // synchronously call showCountdown (which writes to countdownLabel and countdownView) or
        // getLotteryId.
        presenter = new TrackingPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        presenter.setBetItems(betItems);
        // The record may be absent. setRecord then fetches a fresh one instead of starting the
        // countdown.
        LotteryRecord3 r = (LotteryRecord3) getIntent().getParcelableExtra("record");
        presenter.setRecord(r);


        // When the countdown reaches zero, the latest record is fetched so the next period's
        // countdown can start.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                onCountdownEnd(cv);
            }
        });

        setupTabs();

        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap sends one submission, not two.
        RxView.clicks(contentLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .forEach(o -> onSubmitClick(o));

    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Covers a countdown that ran out while the screen was paused. The record is fetched again
        // only if some earlier record response has already arrived.
        if(countdownView.getRemainTime() == 0 && needRefresh) {
            presenter.requestRecord(lotteryId, 1, false, true);
        }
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

    private void setupTabs() {
    	//设置缓存页面数量
    	viewPager.setOffscreenPageLimit(1);

        TrackingPagerAdapter adapter = new TrackingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabLayout.setupWithViewPager(viewPager);

        currentTabIndex = 0;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Value callbacks from the unselected tab are ignored. The footer therefore only
                // reflects the newly selected tab once its fragment reports again, and
                // onItemChanged(0, 0) is sent to that fragment here.
                if (tab.getPosition() == 0) {
                    currentTabIndex = 0;
                    if(firstFragment != null)
                        firstFragment.onItemChanged(0, 0);
                } else {
                    currentTabIndex = 1;
                    if(secondFragment != null)
                        secondFragment.onItemChanged(0, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the footer as three colored pieces: the formatted multiple, a single space, and the
     * formatted money followed by the currency unit. The pieces and colors are paired by index.
     */
    private SpannableStringBuilder buildTotalText(int mul, double money) {
        String[] ss = new String[3];
        ss[0] = String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.tracking_multiple_format), mul);
        ss[1] = " ";
        ss[2] = NumberFormatUtils.format(money) + AppConfig.CURRENCY_UNIT.get(this);
        int[] colors = new int[]{
            ColorIds.multiple_text_color,
                ColorIds.separator_text_color,
                ColorIds.money_text_color
        };
        ArrayList<ColorTextItem> list = new ArrayList<>();
        for(int i = 0; i < 3; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(ss[i]);
            item.setTextColorId(colors[i]);
            list.add(item);
        }

        return SpanUtils.build(list, this);
    }

    private void showTotal(int mul, double money) {
        totalMoneyText.requestFocus();
        totalMoneyText.setText(buildTotalText(mul, money));
    }

    @Override
    public void refreshAll() {
        if(firstFragment != null) {
            firstFragment.submitAmounts();
        }
        if(secondFragment != null) {
            secondFragment.submitAmounts();
        }
    }

    @Override
    public void markNeedRefresh() {
        this.needRefresh = true;
    }

    @Override
    public String getLotteryId() {
        return lotteryId;
    }

    @Override
    public void onValueChanged(int multiple, double totalMoney) {
        // Only the second tab's reports count. A report arriving while the first tab is selected
        // leaves the totals unchanged.
        if(currentTabIndex != 1)
            return;

        // The multiple is per period and is scaled by the per-period count. For example, multiple
        // 5 with baseCount 3 gives 15.
        totalMultiple = multiple * baseCount;
        selectedAmount = totalMoney;
        showTotal(totalMultiple, totalMoney);
    }

    @Override
    public void onFirstTabValueChanged(int multiple, double totalMoney) {
        if(currentTabIndex != 0)
            return;

        totalMultiple = multiple * baseCount;

        selectedAmount = totalMoney;
        showTotal(totalMultiple, totalMoney);
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCountdown(String periodNo, long timeRemain, boolean showTip) {
        // timeRemain is passed straight to CountdownView.start, which counts down in milliseconds.
        countdownLabel.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.period_countdown_format), periodNo));
        countdownView.start(timeRemain);
        // The toast is skipped both when the caller asks for no tip and when the screen is not in
        // the foreground.
        if(showTip && resumed) {
            ToastUtils.showWithDuration(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.new_period_tip_format), periodNo), Toast.LENGTH_LONG, this);
        }
    }

    private void onCountdownEnd(CountdownView cv) {
        presenter.requestRecord(lotteryId, 1, false, true);
    }

    /**
     * Input focus in the current tab is cleared first, before the totals are checked and the bet
     * is sent.
     */
    private void onSubmitClick(Object o) throws Exception {
        if(currentTabIndex == 0) {
            if(firstFragment != null)
                firstFragment.clearInputFocus();
        } else {
            if(secondFragment != null)
                secondFragment.clearInputFocus();
        }

        // Both totals must be positive. They start at 0, so a tap before any report from the
        // selected tab only shows the empty-selection toast. The auto_stop switch state goes out
        // as the autoStop flag.
        if(totalMultiple > 0 && selectedAmount > 0) {
            if(currentTabIndex == 0) {
                if(firstFragment != null)
                    presenter.submitBets(totalMultiple, selectedAmount, firstFragment.getItems(), rebateSwitch.isChecked());
            } else {
                if(secondFragment != null)
                    presenter.submitBets(totalMultiple, selectedAmount, secondFragment.getItems(), rebateSwitch.isChecked());
            }
        } else {
            ToastUtils.show(StringRes.tracking_empty_selection, this);
        }


    }

    private class TrackingPagerAdapter extends FragmentPagerAdapter {
        public TrackingPagerAdapter(FragmentManager fm) {
            // With this behavior, only the fragment currently shown reaches the resumed state. The
            // other page stays alive but is only started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Each fragment is created once and kept in the activity's fields, which refreshAll, the
         * tab listener and onSubmitClick rely on. Any position other than 0 returns the second
         * fragment. Both fragments get the lottery id and initial value as arguments.
         */
        @Override
        public Fragment getItem(int pos) {
            Fragment fm = null;
            if(pos == 0){
                if(firstFragment == null) {
                    Bundle b = new Bundle();
                    b.putString("id", lotteryId);
                    b.putDouble("value", initialValue);
                    firstFragment = new TrackingListFragment();
                    firstFragment.setArguments(b);
                    firstFragment.setValueListener(IntelligentTrackingActivity.this);
                }
                fm = firstFragment;
            }else {
                if(secondFragment == null) {
                    Bundle b = new Bundle();
                    b.putString("id", lotteryId);
                    b.putDouble("value", initialValue);
                    secondFragment = new QuantityInputFragment();
                    secondFragment.setArguments(b);
                    secondFragment.setValueListener(IntelligentTrackingActivity.this);
                }
                fm = secondFragment;
            }
            return fm;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener. It closes the screen without
        // setting a result.
        if(v.getId() == IdRes.back_button) {
            finish();
        }
    }
}
