/*
 * Shows a draw-results screen. It hosts a LotteryTabsFragment for the play code passed in the
 * intent, plus two marquee lines that cycle through announcement and trend-chart titles fetched by
 * a LotteryPresenterImpl. The presenter calls onAnnouncementsLoaded and onTrendChartsLoaded on the
 * main thread, and these append to the two lists. The first non-empty announcement batch starts
 * MarqueeHandler, which rotates both lines every 2.5 seconds. Taps on the marquee rows, the info
 * button and the throttled banker button open other screens, and onDestroy stops the presenter and
 * any pending marquee messages.
 */
package com.alpha.book.ui.activity.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.book.ui.activity.ContainerActivity;
import com.alpha.book.ui.activity.banker.BankerActivity;
import com.alpha.common.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.LotteryTabsFragment;
import com.obrovan.test.AppConfig;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ActivityLotteryBinding;
import com.obrovan.test.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/***
 * 开奖页面
 *
 */
public class LotteryActivity extends BaseActivity implements LotteryView, View.OnClickListener {
    private ActivityLotteryBinding binding;
    /**
     * Message code the marquee handler reacts to; onDestroy also uses it to cancel pending ticks.
     */
    public static int SCROLL_MESSAGE = 0X01;
    private MarqueeHandler marqueeHandler;
    /**
     * Next positions to show in each list, taken modulo the list size. Starting at 1 means the
     * first tick shows the second title: with 3 announcements the order is item 1, 2, 0, 1, and
     * with a single item 1 % 1 gives 0.
     */
    private int announcementIndex = 1;
    private int trendIndex = 1;
    private final List<AdvisoryEssay> announcements = new ArrayList<>();
    private final List<AdvisoryEssay> trendCharts = new ArrayList<>();
    LotteryPresenter presenter;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding =ActivityLotteryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        binding.announcementLayout.setOnClickListener(this);
        binding.trendChartLayout.setOnClickListener(this);
        binding.infoButton.setOnClickListener(this);

        // The placeholder view takes the status bar height so the content starts below the
        // transparent status bar set above.
        ViewGroup.LayoutParams mLayoutParams = binding.statusBarView.getLayoutParams();
        mLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(mLayoutParams);

        // The banker button is shown only when the device is not restricted and the stored banker
        // flag is on.
        ViewUtils.setVisible(binding.bankerButton,
                !DeviceUtils3.isRestricted(this)
                        && AppConfig.BANKER_ENABLED.load(this));
        // Created before the loads below. The handler is created next, because
        // onAnnouncementsLoaded only schedules a tick when the handler is non-null.
        presenter = new LotteryPresenterImpl(this, this);
        if (marqueeHandler == null) marqueeHandler = new MarqueeHandler(this);

        // Stays null when the activity has no intent, and the tab fragment then receives a null
        // play code.
        String playCode = null;

        if (getIntent() != null) {
            playCode = getIntent().getStringExtra("value");
            binding.titleText.setText(getIntent().getStringExtra("title"));
        }


        presenter.loadAnnouncements();
        presenter.loadTrendCharts();
        // The "value" extra is forwarded as the play code. The fragment is added with
        // commitAllowingStateLoss so the add does not throw if state was already saved.
        LotteryTabsFragment fragment = LotteryTabsFragment.newInstance(playCode, true);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, fragment).commitAllowingStateLoss();
        // Throttle clicks on the banker button to one per second
        RxView.clicks(binding.bankerButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> this.onTick(o));
    }


    private void onTick(Object o) throws Exception {
        openBankerPage();
    }

    private void openBankerPage() {

        // Without a stored user token the user is sent to login. With a token, the trial-limit
        // flag decides between a toast and opening BankerActivity.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(LotteryActivity.this))) {
            Intent intent = new Intent(LotteryActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (AppConfig.TRIAL_LIMIT_REACHED.load(LotteryActivity.this)) {
                ToastUtils.show(R.string.please_free_trial_limit, LotteryActivity.this);
            } else {
                openActivity(BankerActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down first so its in-flight requests are disposed and it drops its
        // reference to this view.
        presenter.onDestroy();
        super.onDestroy();
        // Removing pending ticks ends the self-rescheduling marquee loop; otherwise a queued
        // message could run after destruction.
        if (marqueeHandler != null) {
            marqueeHandler.removeMessages(SCROLL_MESSAGE);
            marqueeHandler = null;
        }
    }

    @Override
    public void onAnnouncementsLoaded(List<AdvisoryEssay> announcements) {
        // Null or empty lists, which the presenter sends on failure or no data, change nothing and
        // do not start the marquee. The first tick is posted with no delay.
        if (announcements != null && announcements.size() > 0) {
            this.announcements.addAll(announcements);
            if (marqueeHandler != null)
                marqueeHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE, 0);
        }
    }

    @Override
    public void onTrendChartsLoaded(List<AdvisoryEssay> trendCharts) {
        // Trend titles are only stored here. They appear when the next announcement tick runs, so
        // they never scroll while the announcement list is empty.
        if (trendCharts != null && trendCharts.size() > 0) {
            this.trendCharts.addAll(trendCharts);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_lottery_x) {
            finish();
        } else if (v.getId() == R.id.layout_lottery_announcement) {
            // The announcement row passes code 0 and the trend row code 1 to the same
            // ContainerActivity.
            Bundle bundle = new Bundle();
            bundle.putInt("code", 0);
            openActivityWithExtras(ContainerActivity.class, bundle);
        } else if (v.getId() == R.id.layout_trend_chart) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", 1);
            openActivityWithExtras(ContainerActivity.class, bundle);
        } else if (v.getId() == R.id.layout_info) {
            openActivity(InfoNoticeActivity.class);
        }
    }

    /***
     * @Function: 跑马灯
     */
    public static class MarqueeHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a finished activity alive.
         */
        private final WeakReference<LotteryActivity> activityRef;

        MarqueeHandler(LotteryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LotteryActivity activity = activityRef.get();
            // A tick acts only while announcements exist. It sets the next announcement title,
            // then the next trend title if there are any, and reschedules itself 2500 ms later, so
            // both lines advance together. Example: 2 announcements and 3 trend titles give index
            // pairs (1,1), (0,2), (1,0).
            if (msg.what == SCROLL_MESSAGE && activity.announcements.size() != 0) {

                int index01 = activity.announcementIndex % activity.announcements.size();
                activity.binding.announcementText.startMarquee();
                activity.binding.announcementText.setText(activity.announcements.get(index01).getTitle());
                activity.announcementIndex++;

                if (activity.trendCharts.size() != 0) {
                    int index02 = activity.trendIndex % activity.trendCharts.size();
                    activity.binding.trendText.startMarquee();
                    activity.binding.trendText.setText(activity.trendCharts.get(index02).getTitle());
                    activity.trendIndex++;
                }
                activity.marqueeHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE, 2500);
            }
        }
    }
}
