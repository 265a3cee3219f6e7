/*
 * Shows one user's report totals for a date range that can be chosen from a quick-range menu or
 * from start and end date pickers. Two Calendar fields hold the current range. Each change to the
 * range updates the date labels, sets the times of day and asks the presenter to load either
 * totals or a summary, depending on the boolean "type" intent extra. The presenter sends results
 * back through the ReportView callbacks, and onTotalsLoaded writes each amount with two decimals
 * and a currency unit. onCreate must run first, because it sets up the binding, presenter, user id
 * and initial range before the first load, and the lifecycle methods pass their events on to the
 * presenter.
 */
package com.alpha.common.ui.activity.agentCenter.report;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.obrovan.test.ActivityAgentReportBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.DatePickListener;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DateTimePickerBuilder;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.PopupItem;
import com.obrovan.test.DropDownPopup;
import com.obrovan.test.ReportSummary;
import com.obrovan.test.SubuserTeamReport;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.DateTimePicker;
import com.obrovan.test.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the presenter's ReportView so loaded data comes back here, and as the single click
 * listener for the back, start date, end date and range views.
 */
public class AgentReportActivity extends BaseActivity implements ReportView,
        View.OnClickListener {

    /**
     * Inflated in onCreate; every view access below depends on it being set first.
     */
    private ActivityAgentReportBinding binding;
    /**
     * Read from the "type" extra, defaulting to true; true selects loadTotals and shows the
     * profit/loss row, false selects loadSummary and hides that row.
     */
    private boolean isProfitType;
    /**
     * Range start. Quick-range choices replace it, and the start picker changes it in place.
     * normalizeRangeTimes sets its time to 00:00:00.
     */
    private Calendar startCalendar;
    /**
     * Range end; it must be a different instance from startCalendar because normalizeRangeTimes
     * gives the two different times of day.
     */
    private Calendar endCalendar;

    private ReportPresenter presenter;

    /**
     * Builds a three-part styled text: the amount rounded half-up to two decimals, a space and the
     * configured currency unit, each with its own colour. For example, 3.456 rounds to 3.46.
     * Because the rounded value is turned back into a double before becoming a string, 5 shows as
     * "5.0", not "5.00".
     */
    private SpannableStringBuilder formatAmount( double amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);

        String[] texts = {
                bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "",
                " ",
                AppConfig.CURRENCY_UNIT.get(this),
        };

        // Matched to texts by index; the loop runs over colors.length, so both arrays must keep
        // the same length and order.
        int[] colors = {
                ColorIds.amount_text,
                ColorIds.separator_text,
                ColorIds.unit_text,
        };

        ArrayList<ColorTextItem> items = new ArrayList<>();

        ColorTextItem colorTextItem;
        for (int i = 0; i < colors.length; ++i) {
            colorTextItem = new ColorTextItem();
            colorTextItem.setStr(texts[i]);
            colorTextItem.setTextColorId(colors[i]);

            items.add(colorTextItem);
        }

        return SpanUtils.build( items,this);
    }

    /**
     * Sets the range to today: the label, both calendars at the current moment, then the times of
     * day, then the two date labels. onCreate calls it before the first load, since both calendars
     * are null until then.
     */
    private void resetDateRange() {
        binding.tvRange.setText(StringRes.today);

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Must follow the creation of both calendars, because it changes both; when time picking
        // is off this gives today 00:00:00 to 23:59:59.
        normalizeRangeTimes();
        binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                "yyyy-MM-dd"));
        binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                "yyyy-MM-dd"));
    }

    /**
     * Builds the quick-range dropdown under the range label; each item's numeric id is the key
     * that onQuickRangeSelected switches on, so the ids 1 to 6 here and the cases there must stay
     * in step.
     */
    private void showQuickRangeMenu() {
        DropDownPopup popupMenu = new DropDownPopup(this);
        popupMenu.setWidth(-1);
        popupMenu.setBackground(DrawableIds.bg_popup);
        popupMenu.setTextColor(ContextCompat.getColor( this,
                ColorIds.text_primary));
        popupMenu.setOnItemClickListener((parent, view, position, id, item) ->
                onQuickRangeSelected(parent, view, position, id, item));

        ArrayList<PopupItem> listItem = new ArrayList<>();
        listItem.add(new PopupItem(1, getString(StringRes.today)));
        listItem.add(new PopupItem(2, getString(StringRes.yesterday)));
        listItem.add(new PopupItem(3, getString(StringRes.this_week)));
        listItem.add(new PopupItem(4, getString(StringRes.last_week)));
        listItem.add(new PopupItem(5, getString(StringRes.this_month)));
        listItem.add(new PopupItem(6, getString(StringRes.last_month)));
        popupMenu.setItems(listItem);
        popupMenu.setFocusable(false);
        popupMenu.showAsDropDown(binding.tvRange);
    }

    /**
     * Each case follows the same steps: set the range label, set start and end, show both dates,
     * set the times of day, then reload through the presenter chosen by isProfitType. An id
     * outside 1 to 6 changes nothing and loads nothing.
     */
    private void onQuickRangeSelected(AdapterView<?> parent, View view,
                                      int position, long id, PopupItem item) {
        // Switches on the item's id rather than the list position, so reordering the menu items
        // does not change which range is applied.
        switch (item.id) {
            case 1:
                // The date labels are written before normalizeRangeTimes runs; this still shows
                // the right day, because normalizing only changes hour, minute and second.
                binding.tvRange.setText(StringRes.today);
                startCalendar = Calendar.getInstance();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            // Yesterday: start and end fall on the same day, which with time picking off spans
            // 00:00:00 to 23:59:59.
            case 2:
                binding.tvRange.setText(StringRes.yesterday);
                startCalendar = DateUtils.getYesterday();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                // Separate instance so start and end times can be normalized independently
                endCalendar = (Calendar) startCalendar.clone();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            // This week: from the start of the week returned by DateUtils up to now; the end stays
            // at the current time unless time picking is off.
            case 3:
                binding.tvRange.setText(StringRes.this_week);
                startCalendar = DateUtils.getThisWeekStart();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            // Last week: DateUtils supplies both ends, and both are then set to their times of day
            // as in every other case.
            case 4:
                binding.tvRange.setText(StringRes.last_week);
                startCalendar = DateUtils.getLastWeekStart();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastWeekEnd();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            // This month: from the first day DateUtils returns up to the current moment.
            case 5:
                binding.tvRange.setText(StringRes.this_month);
                startCalendar = DateUtils.getThisMonthStart();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            // Last month: both ends come from DateUtils.
            case 6:
                binding.tvRange.setText(StringRes.last_month);
                startCalendar = DateUtils.getLastMonthStart();
                binding.tvStartDate.setText(DateUtils.format(startCalendar.getTime(),
                        "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastMonthEnd();
                binding.tvEndDate.setText(DateUtils.format(endCalendar.getTime(),
                        "yyyy-MM-dd"));
                normalizeRangeTimes();
                if (isProfitType) {
                    presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                } else {
                    presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endCalendar.getTime(),
                            "yyyy-MM-dd HH:mm:ss"));
                }
                break;
        }
    }

    /**
     * Copies the picked date into the existing startCalendar and reloads. It does not call
     * normalizeRangeTimes, so the start keeps the time the picker returned, and the range label
     * keeps its last quick-range text.
     */
    private void onStartDatePicked(Date selectedDate, View view) {
        startCalendar.setTime(selectedDate);
        binding.tvStartDate.setText(DateUtils.format(selectedDate, "yyyy-MM-dd"));
        if (isProfitType) {
            presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Copies the picked date into endCalendar. When time picking is off, it moves the end to
     * 23:59:59 so the whole chosen day is in the range. The label is formatted from selectedDate,
     * which holds the same day.
     */
    private void onEndDatePicked(Date selectedDate, View view) {
        endCalendar.setTime(selectedDate);
        if (!DeviceUtils3.isTimeEnabled( this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        binding.tvEndDate.setText(DateUtils.format(selectedDate, "yyyy-MM-dd"));
        if (isProfitType) {
            presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * The start always becomes 00:00:00. The end becomes 23:59:59 only when time picking is off;
     * otherwise it keeps its current time, such as now for today's range. Milliseconds are left
     * alone, but the request format stops at seconds, so they never reach the presenter.
     */
    private void normalizeRangeTimes() {
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        if (!DeviceUtils3.isTimeEnabled( this)) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Opens a date picker limited to minDate and maxDate, and passes the chosen date to listener.
     * The six-flag type array switches the year, month, day, hour, minute and second columns on or
     * off. All six are shown when time picking is on; otherwise only year, month and day are
     * shown.
     */
    private void showRangePicker(Calendar selectedCalendar,
                                 Calendar minDate, Calendar maxDate,
                                 DatePickListener listener) {
        boolean[] type;
        if (DeviceUtils3.isTimeEnabled( this)) {
            type = new boolean[]{true, true, true,
                    true, true, true};
        } else {
            type = new boolean[]{true, true, true,
                    false, false, false};
        }

        // The builder is set up step by step and only becomes a picker at build(); setters called
        // after build() would not reach it through the builder.
        DateTimePickerBuilder pickerDialog = new DateTimePickerBuilder(this, listener);
        pickerDialog.setType(type);
        pickerDialog.setCancelText( getString(StringRes.cancel));
        pickerDialog.setSubmitText( getString(StringRes.confirm));
        pickerDialog.setTitleText("");
        pickerDialog.setOutsideCancelable(true);
        pickerDialog.setCyclic(false);
        pickerDialog.setBackgroundColorRes(ColorIds.picker_background);
        pickerDialog.setTitleColor(ContextCompat.getColor( this,
                ColorIds.picker_title));
        pickerDialog.setCancelColor(ContextCompat.getColor( this,
                ColorIds.text_primary));
        pickerDialog.setSubmitColor(ContextCompat.getColor( this,
                ColorIds.picker_accent));
        pickerDialog.setSelectedTextColor(ContextCompat.getColor( this,
                ColorIds.picker_accent));
        pickerDialog.setDate(selectedCalendar);
        pickerDialog.setRangeDate(minDate, maxDate);
        pickerDialog.setLabels( getString(StringRes.label_year),
                 getString(StringRes.label_month),
                 getString(StringRes.label_day),
                 getString(StringRes.label_hour),
                 getString(StringRes.label_minute),
                 getString(StringRes.label_second));
        pickerDialog.setCenterLabel(true);
        pickerDialog.setDialog(false);
        DateTimePicker timePickerView = pickerDialog.build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * Writes each total through formatAmount. The profit/loss value is written only for the profit
     * type, because its row is hidden otherwise.
     */
    @Override
    public void onTotalsLoaded(SubuserTeamReport totals) {
        if (isProfitType) {
            binding.tvProfitLoss.setText(formatAmount(totals.getProfitLossTotal()));
        }
        binding.tvBuy.setText(formatAmount(totals.getBuyTotal()));
        binding.tvPrize.setText(formatAmount(totals.getPrizeTotal()));
        binding.tvRebate.setText(formatAmount(totals.getRebateTotal()));
        binding.tvRecharge.setText(formatAmount(totals.getRechargeTotal()));
        binding.tvTakeFee.setText(formatAmount(totals.getTakeFeeTotal()));
        binding.tvFanli.setText(formatAmount(totals.getFanliTotal()));
    }

    @Override
    public void onSummaryLoaded(ReportSummary summary) {
    }

    /**
     * Sends each click to its handler by view id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.iv_back) {
            finish();
        } else if (view.getId() == IdRes.tv_start_date) {
            // The start picker allows dates from two years before the current start up to the
            // current end, so the start cannot be picked past the end.
            Calendar minDate = Calendar.getInstance();
            minDate.setTime(startCalendar.getTime());
            minDate.add(Calendar.YEAR, -2);
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            showRangePicker(startCalendar, minDate, endCalendar,
                    (date, pickerView) -> onStartDatePicked(date, pickerView));
        } else if (view.getId() == IdRes.tv_end_date) {
            // The end picker is limited by the current start and the current moment, so the end
            // cannot come before the start or lie in the future.
            showRangePicker(endCalendar, startCalendar, Calendar.getInstance(),
                    (date, pickerView) -> onEndDatePicked( date, pickerView));
        } else if (view.getId() == IdRes.tv_range) {
            showQuickRangeMenu();
        }
    }

    /**
     * The order matters here: the binding must exist before the listeners and labels are set, the
     * presenter before setUserId and the load, and resetDateRange before the first load formats
     * the calendars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAgentReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(this);
        binding.tvStartDate.setOnClickListener(this);
        binding.tvEndDate.setOnClickListener(this);
        binding.tvRange.setOnClickListener(this);

        presenter=new ReportPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // The title extra is optional; when it is null or empty, the layout's own title text
        // stays.
        String name = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(name)) {
            binding.tvTitle.setText(name);
        }

        // Must be read before the first load below, because it decides between loadTotals and
        // loadSummary.
        isProfitType = getIntent().getBooleanExtra("type", true);
        ViewUtils.setVisible(binding.llProfitLoss, isProfitType);
        // Passed to the presenter as it is, even when the extra is absent and the value is null.
        String userId = getIntent().getStringExtra("id");
        presenter.setUserId(userId);

        resetDateRange();

        if (isProfitType) {
            presenter.loadTotals(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            presenter.loadSummary(DateUtils.format(startCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * On teardown the presenter is told before super runs, while onStart and onResume call super
     * first and then the presenter.
     */
    @Override
    public void onDestroy() {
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
}
