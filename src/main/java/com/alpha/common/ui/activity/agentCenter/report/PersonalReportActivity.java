/*
 * Shows a profit report for a chosen time range and reloads it whenever the range changes. The
 * range lives in two Calendar fields, startTime and endTime. The period popup replaces them and
 * the date pickers overwrite them in place. Every change ends in presenter.loadSummary with both
 * bounds formatted as yyyy-MM-dd HH:mm:ss, while the on-screen labels show only yyyy-MM-dd.
 * Results come back through onSummaryLoaded or onTotalsLoaded, which fill the profit label, the
 * remarks and the adapter's rows. DeviceUtils3.isTimeEnabled decides whether the picker shows time
 * columns and whether end bounds are pushed to 23:59:59.
 */
package com.alpha.common.ui.activity.agentCenter.report;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.obrovan.test.ActivityPersonalReportBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DatePickerDialog;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PopupItem;
import com.obrovan.test.PopupMenu;
import com.obrovan.test.ReportAdapter;
import com.obrovan.test.TeamReportItem;
import com.obrovan.test.ReportSummary;
import com.obrovan.test.SubuserTeamReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves both as its own click handler for the header controls and as the ReportView the presenter
 * reports back to.
 */
public class PersonalReportActivity extends BaseActivity implements ReportView, View.OnClickListener {
    private ActivityPersonalReportBinding binding;
    /**
     * Created in onCreate with this activity passed as both Context and view; each lifecycle
     * callback below is forwarded to it.
     */
    private ReportPresenter presenter;
    /**
     * Null until initAdapter runs; both result callbacks skip the list update while it is null.
     */
    private ReportAdapter adapter;

    //开始时间
    private Calendar startTime , endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(this);
        binding.startDate.setOnClickListener(this);
        binding.endDate.setOnClickListener(this);
        binding.period.setOnClickListener(this);

        // The presenter must exist before setUserId and the first load below, so this stays ahead
        // of them.
        presenter = new ReportPresenterImpl(this ,this );
        presenter.onCreate(savedInstanceState);

        //下级用户id
        String userId = getIntent().getStringExtra("id");
        // The extra may be absent, leaving userId null; loadTotals then falls back to the
        // logged-in user's id from AppConfig.
        presenter.setUserId(userId);
        // Both Calendars must be set before the first load, since building the request strings
        // reads them.
        initDefaultDates();
        initAdapter();

        presenter.loadSummary(
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Starts on "today": both bounds are taken as the current moment, then resetTimeRange moves
     * start to 00:00:00 and, with time picking off, end to 23:59:59. For example, opening at 14:37
     * queries 00:00:00 to 23:59:59 of that day.
     */
    private void initDefaultDates() {
        binding.period.setText(StringRes.today);
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        resetTimeRange();

        binding.startDate.setText(DateUtils.format(startTime.getTime() ,"yyyy-MM-dd"));
        binding.endDate.setText(DateUtils.format(endTime.getTime() ,"yyyy-MM-dd"));
    }

    /**
     * onPeriodSelected switches on each item's id (1 to 6), not on its list position, so each id
     * must keep the meaning its case gives it.
     */
    private void showPeriodPopup() {
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(-1);
        popupMenu.setBackground(DrawableIds.popupBackground);
        popupMenu.setTextColor(ContextCompat.getColor(this, ColorIds.accent));
        popupMenu.setOnItemClickListener((parent, view, position, id, item) -> onPeriodSelected(parent, view, position, id, item));

        List<PopupItem> data = new ArrayList<>();
        data.add(new PopupItem(1, getString(StringRes.today)));
        data.add(new PopupItem(2, getString(StringRes.yesterday)));
        data.add(new PopupItem(3, getString(StringRes.thisMonth)));
        data.add(new PopupItem(4, getString(StringRes.thisWeek)));
        data.add(new PopupItem(5, getString(StringRes.lastMonth)));
        data.add(new PopupItem(6, getString(StringRes.lastWeek)));

        popupMenu.setItems(data);
        popupMenu.setOutsideTouchable(false);
        popupMenu.showAsDropDown(binding.period);
    }

    /**
     * Each case runs in the same order: set the label, replace startTime and show it, replace
     * endTime and show it, then call resetTimeRange before loading. resetTimeRange changes only
     * hours, minutes and seconds, so the dates already shown still match the request. An id
     * outside 1 to 6 changes nothing.
     */
    private void onPeriodSelected(AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        switch (item.id) {
            case 1:
                // 今日
                binding.period.setText(StringRes.today);
                startTime = Calendar.getInstance();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                endTime = Calendar.getInstance();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();

                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
                break;
            case 2:
                // 昨日
                binding.period.setText(StringRes.yesterday);
                startTime = DateUtils.getYesterday();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                // The clone is required. If endTime were the same object as startTime,
                // resetTimeRange would set it to 00:00:00 and then, with time picking off, to
                // 23:59:59, leaving both bounds at 23:59:59.
                endTime = (Calendar) startTime.clone();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();
                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));

                break;
            case 3:
                // 本月
                binding.period.setText(StringRes.thisMonth);
                startTime = DateUtils.getThisMonthStart();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                // This month runs from the month's start to the current moment. With time picking
                // off, resetTimeRange stretches the end to 23:59:59 today.
                endTime = Calendar.getInstance();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();
                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));

                break;
            case 4:
                // 本周
                binding.period.setText(StringRes.thisWeek);
                startTime = DateUtils.getThisWeekStart();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                endTime = DateUtils.getThisWeekEnd();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();
                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));

                break;

            case 5:
                // 上月
                binding.period.setText(StringRes.lastMonth);
                startTime = DateUtils.getLastMonthStart();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                endTime = DateUtils.getLastMonthEnd();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();

                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
                break;

            case 6:
                // 上周
                binding.period.setText(StringRes.lastWeek);
                startTime = DateUtils.getLastWeekStart();
                binding.startDate.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                endTime = DateUtils.getLastWeekEnd();
                binding.endDate.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                resetTimeRange();

                presenter.loadSummary(
                        DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                        DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
                break;
        }
    }

    /**
     * The picked value is copied into the existing Calendar and used with whatever time of day the
     * picker returned. Unlike the period presets, no reset to 00:00:00 happens here.
     */
    private void onStartDateSelected(Date pickedDateTime, View view) {
        startTime.setTime(pickedDateTime);
        binding.startDate.setText(DateUtils.format(pickedDateTime ,"yyyy-MM-dd"));

        presenter.loadSummary(
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));

    }

    private void onEndDateSelected(Date pickedDateTime, View view) {
        endTime.setTime(pickedDateTime);
        // Without a time column the pick names only a day, so the end is pushed to 23:59:59 to
        // include that whole day. For example, picking the 5th queries up to 23:59:59 on the 5th.
        if (!DeviceUtils3.isTimeEnabled(this)) {
            endTime.set(Calendar.HOUR_OF_DAY ,23);
            endTime.set(Calendar.MINUTE ,59);
            endTime.set(Calendar.SECOND ,59);
        }
        binding.endDate.setText(DateUtils.format(pickedDateTime ,"yyyy-MM-dd"));

        presenter.loadSummary(
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss") ,
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"));

    }

    /**
     * Start always drops to 00:00:00 of its own day, even when time picking is on. End is pushed
     * to 23:59:59 only when time picking is off; otherwise it keeps its time of day. Milliseconds
     * are not touched, and the seconds-precision request strings do not carry them.
     */
    private void resetTimeRange() {
        startTime.set(Calendar.HOUR_OF_DAY ,0);
        startTime.set(Calendar.MINUTE ,0);
        startTime.set(Calendar.SECOND ,0);

        if (!DeviceUtils3.isTimeEnabled(this)) {
            endTime.set(Calendar.HOUR_OF_DAY ,23);
            endTime.set(Calendar.MINUTE ,59);
            endTime.set(Calendar.SECOND ,59);
        }

    }

    /**
     * time is the value shown first, min and max bound what can be chosen, and the chosen Date
     * arrives through listener.
     */
    private void showDatePicker(Calendar time, final Calendar min, final Calendar max,
                                final DatePickListener listener) {
        boolean[] type;
        // The six flags stand for year, month, day, hour, minute and second, in the same order as
        // the labels passed to setLabels. The last three are turned off when time picking is off.
        if(DeviceUtils3.isTimeEnabled(this)) {
            type = new boolean[]{true, true, true, true, true, true}; // 年月日时分秒
        } else {
            type = new boolean[]{true, true, true, false, false, false}; // 年月日
        }

        DatePickerDialog dialog = new DatePickerDialog(this, listener);

        dialog.setType(type);

        dialog.setConfirmText(getString(StringRes.confirm));
        dialog.setCancelText(getString(StringRes.cancel));
        dialog.setTitle("");

        dialog.setRealTime(true); // 实时获取日期
        dialog.setCyclic(false); // 是否循环
        dialog.setDividerColor(ColorIds.pickerDivider); // 日期分隔符颜色
        dialog.setCancelColor(ContextCompat.getColor(this, ColorIds.cancelText));    // 取消按钮颜色
        dialog.setConfirmColor(ContextCompat.getColor(this, ColorIds.accent));    // 确定按钮颜色
        dialog.setTextColor(ContextCompat.getColor(this, ColorIds.pickerText));  // 日期颜色
        dialog.setSelectedTextColor(ContextCompat.getColor(this, ColorIds.pickerText));  // 当前日期颜色

        dialog.setDate(time);   // 设置默认时间
        dialog.setRange(min, max); // 设置选择范围

        // 设置单位
        dialog.setLabels(getString(StringRes.unitYear), getString(StringRes.unitMonth) , getString(StringRes.unitDay),
                getString(StringRes.unitHour) , getString(StringRes.unitMinute), getString(StringRes.unitSecond));

        dialog.setCenterLabel(true);
        dialog.setDialogMode(false);

        dialog.build().show();
    }

    /**
     * Total profit is (prize - buy) + rebate + fanli + discount. For example, prize 150, buy 100,
     * rebate 5, fanli 2 and discount 3 give 60. Nine rows are then built in a fixed order and
     * replace the adapter's whole list.
     */
    @Override
    public void onTotalsLoaded(SubuserTeamReport totals) {
        // If either is null, nothing is updated, not even the profit label.
        if (adapter == null || totals == null) return;
        //总收益 (中奖金额+返点+贴水+优惠)-投注金额
        double tot = (totals.getPrizeTotal() - totals.getBuyTotal())
                + totals.getRebateTotal() + totals.getFanliTotal() + totals.getDiscountTotal();
        binding.totalProfit.setText(NumberFormatUtils.format(tot ,2 ,4));

        List<TeamReportItem> list = new ArrayList<>();
        //投注金额
        TeamReportItem item0 = new TeamReportItem();
        item0.setValue(NumberFormatUtils.format(totals.getBuyTotal()));
        item0.setName(getString(StringRes.buyTotal));
        list.add(item0);
        //中奖金额
        TeamReportItem item1 = new TeamReportItem();
        item1.setValue(NumberFormatUtils.format(totals.getPrizeTotal()));
        item1.setName(getString(StringRes.prizeTotal));
        list.add(item1);
        //返点
        TeamReportItem it = new TeamReportItem();
        it.setValue(NumberFormatUtils.format(totals.getRebateTotal()));
        it.setName(getString(StringRes.rebateTotal));
        list.add(it);

        //充值中心
        TeamReportItem item2 = new TeamReportItem();
        item2.setValue(NumberFormatUtils.format(totals.getRechargeTotal()));
        item2.setName(getString(StringRes.rechargeTotal));
        list.add(item2);
        //取款账户
        TeamReportItem item3 = new TeamReportItem();
        item3.setValue(NumberFormatUtils.format(totals.getTakeFeeTotal()));
        item3.setName(getString(StringRes.takeFeeTotal));
        list.add(item3);

        //贴水
        TeamReportItem itemTieshui = new TeamReportItem();
        itemTieshui.setValue(NumberFormatUtils.format(totals.getFanliTotal()));
        itemTieshui.setName(getString(StringRes.fanliTotal));
        list.add(itemTieshui);

        //优惠
        TeamReportItem itemPreferential = new TeamReportItem();
        itemPreferential.setValue(NumberFormatUtils.format(totals.getDiscountTotal()));
        itemPreferential.setName(getString(StringRes.discountTotal));
        list.add(itemPreferential);

        //投注笔数
        TeamReportItem itemPreferential1 = new TeamReportItem();
        itemPreferential1.setValue(NumberFormatUtils.format(totals.getBettingMoney()));
        itemPreferential1.setName(getString(StringRes.bettingMoney));
        list.add(itemPreferential1);

        //中奖笔数
        TeamReportItem itemPreferential2 = new TeamReportItem();
        itemPreferential2.setValue(NumberFormatUtils.format(totals.getWinMoney()));
        itemPreferential2.setName(getString(StringRes.winMoney));
        list.add(itemPreferential2);

        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * summary is not null-checked here; the presenter only calls this with a non-null value.
     * Profit and remarks are always replaced, but the rows only for a non-empty list, so an empty
     * result leaves the previous rows on screen.
     */
    @Override
    public void onSummaryLoaded(ReportSummary summary) {
        binding.totalProfit.setText(NumberFormatUtils.format(summary.getWinTotal() ,2, 4));
        binding.remarks.setText(summary.getRemarks());

        if(summary.getReportList() != null && summary.getReportList().size() > 0
        && adapter != null){
            adapter.setData(summary.getReportList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back){
            this.finish();
        } else if (view.getId() == IdRes.startDate){
            //startTime
            Calendar mi = Calendar.getInstance();
            mi.add(Calendar.MONTH ,-3);
            mi.set(Calendar.HOUR ,0);
            mi.set(Calendar.MINUTE ,0);
            mi.set(Calendar.SECOND ,0);

            showDatePicker(startTime ,mi ,endTime ,(pickedDateTime ,v)->{
                onStartDateSelected(pickedDateTime ,v);
            } );
        } else if (view.getId() == IdRes.endDate){
            //endTime
            showDatePicker(endTime ,startTime , Calendar.getInstance() ,(pickedDateTime,v)->{
                // Reached from the end picker, which runs from the current startTime up to now, so
                // end cannot precede start or lie in the future.
                onEndDateSelected(pickedDateTime ,v);
            });
        } else if (view.getId() == IdRes.period){
            showPeriodPopup();
        }
    }

    private void initAdapter() {
        adapter = new ReportAdapter();
        binding.reportList.setAdapter(adapter);

    }

    /**
     * The presenter is torn down before super.onDestroy. That disposes its pending requests and
     * drops its reference to this activity.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Teardown hooks (pause, stop, destroy) call the presenter before super; setup hooks (start,
     * resume) call it after super, so the two orders mirror each other.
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
