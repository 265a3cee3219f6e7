/*
 * Shows a paged list of account-change records for a chosen start and end time, backed by a
 * BankerDetailPresenter that receives each query and reports back through onDataLoaded. Every
 * query passes the two Calendars formatted as yyyy-MM-dd HH:mm:ss, the targetId and detailId read
 * in onCreate, a page number and a page size of 20. The date pickers, the quick-range menu,
 * pull-to-refresh and scrolling all rewrite startTime, endTime or pageNo before querying. The
 * flags loading, loadingMore and noMoreData hold back refresh and load-more until a response
 * arrives.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账変明细
 *
 */
public class BankerDetailFragment2 extends LazyBaseFragment<BankerDetailBinding>
        implements BankerDetailView, View.OnClickListener {
    /**
     * Read from the "targetId" argument in onCreate and sent unchanged with every query; stays
     * null when the fragment has no arguments.
     */
    private String targetId;
    /**
     * Read from the "id" argument and sent with every query; it starts as an empty string, but
     * Bundle.getString returns null when the key is missing.
     */
    private String detailId = "";

    /**
     * 1-based page of the latest request. Every full reload sets it to 1 and loadMore increments
     * it before asking, so onDataLoaded can compare total with pageNo * 20.
     */
    private int pageNo = 1;

    /**
     * Start and end of the queried range. setupDefaultDates creates them, the pickers change them
     * in place and the quick-range menu replaces them. Both must exist before any query formats
     * them.
     */
    private Calendar startTime;
    private Calendar endTime;
    /**
     * Created in initView and released in onDestroyView. It is null before initView, which
     * reloadData checks.
     */
    public BankerDetailPresenter detailPresenter;

    /**
     * Wraps adapter and adds a load_more_item footer row whose visibility follows setLoading.
     */
    private LoadMoreAdapter loadMoreAdapter;
    private BankerDetailAdapter adapter;

    /**
     * Only reloadData sets this and onDataLoaded clears it, so a second pull-to-refresh is ignored
     * while a reload is pending.
     */
    private boolean loading = false;
    /**
     * True from loadMore until onDataLoaded, so scrolling requests only one extra page at a time.
     */
    private boolean loadingMore = false;
    /**
     * Set once the server total fits in the pages fetched so far. loadMore then does nothing until
     * a date change, a quick range or a reload clears it.
     */
    private boolean noMoreData = false;

    @Override
    public BankerDetailBinding createBinding(
            LayoutInflater inflater,
             @Nullable ViewGroup container) {
        // The view is inflated without attaching it to container, so attaching it is left to the
        // caller.
        return BankerDetailBinding.inflate(inflater, container, false);
    }

    /**
     * The presenter calls this with the server's total count and one page of records. isLoadMore
     * says whether the page is appended to the list or replaces it.
     */
    @Override
    public void onDataLoaded(
            final int total, List<BankerDetailRecord> detailList, boolean isLoadMore) {
        // Both flags are cleared whatever the page holds, so refresh and load-more work again
        // after an empty or null page.
        loading = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);

        if (isLoadMore) {
            loadMoreAdapter.setLoading(false);
        }

        // With 20 rows per page the list is complete once total fits in pageNo pages. For example,
        // total 45 on page 2 gives 45 <= 40, which is false, so more pages stay allowed; on page
        // 3, 45 <= 60 sets noMoreData.
        if (total <= pageNo * 20) {
            noMoreData = true;
        }

        // An empty or missing first page hides the list; an empty load-more page keeps the earlier
        // pages shown.
        if (detailList != null) {
            if (detailList.size() > 0) {
                ViewUtils.setVisible(binding.recyclerView, true);
                if (adapter != null) {
                    if (isLoadMore) {
                        // A load-more page is added after the rows already shown, while a first
                        // page replaces them.
                        adapter.addData(detailList);
                    } else {
                        adapter.setData(detailList);
                    }
                }
            } else if (!isLoadMore) {
                ViewUtils.setVisible(binding.recyclerView, false);
                ToastUtils.show(R.string.no_data_respond, requireActivity());
            }
        } else {
            ViewUtils.setVisible(binding.recyclerView, false);
            ToastUtils.show(R.string.no_data_respond, requireActivity());
        }
    }

    /**
     * The order matters. The presenter and the list must exist, and setupDefaultDates must create
     * startTime and endTime, before the first query formats them. That first query covers today.
     */
    @Override
    public void initView() {
        binding.textBankerDetailStartTime.setOnClickListener(this);
        binding.textBankerDetailEndTime.setOnClickListener(this);
        binding.textBankerDetailSelectDay.setOnClickListener(this);

        // The first query always asks for page 1, whatever page count was left from before.
        pageNo = 1;
        detailPresenter = new BankerDetailPresenterImpl(requireContext(), this);
        setupRecyclerView();
        setupDefaultDates();
        detailPresenter.loadDetails(
                "",
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                targetId,
                detailId,
                pageNo,
                20,
                false);
    }

    /**
     * Handles the three header labels. Each date label opens a picker limited to a range, and the
     * third label opens the quick-range menu.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_banker_detail_start_time) {
            // noMoreData is cleared as soon as the picker opens, before any date is chosen.
            noMoreData = false;

            // 开始时间只能选择三个月内的记录
            Calendar startCal = Calendar.getInstance();
            // The start picker's lower bound is three months before now. For example, opened on 15
            // May it offers dates from 15 February. Its upper bound is the current endTime.
            startCal.add(Calendar.MONTH, -3);
            startCal.set(Calendar.HOUR, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);

            showDatePicker(
                    startTime,
                    startCal,
                    endTime,
                     (d, v12) -> {
                        onStartDateSelected(d, v12);
                    });
        } else if (v.getId() == R.id.text_banker_detail_end_time) {
            noMoreData = false;

            // The end picker runs from the current startTime to now, so end cannot be picked
            // before start or in the future.
            showDatePicker(
                    endTime,
                    startTime,
                    Calendar.getInstance(),
                     (d, v1) -> {
                        onEndDateSelected(d, v1);
                    });
        } else if (v.getId() == R.id.text_banker_detail_select_day) {
            showQuickSelectMenu();
        }
    }

    /**
     * Reads the two ids before initView queries with them. Without arguments, targetId stays null
     * and detailId stays empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detailId = getArguments().getString("id");
            targetId = getArguments().getString("targetId");
        }
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter to stop when the view goes away. The null check covers a view
        // destroyed before initView created the presenter.
        super.onDestroyView();
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }
    }

    /**
     * Changes startTime in place, keeping the picked time of day, and queries page 1 with the new
     * range. The label shows only the date part.
     */
    private void onStartDateSelected(Date date, View view) {
        startTime.setTime(date);
        pageNo = 1;
        binding.textBankerDetailStartTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        detailPresenter.loadDetails(
                "",
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                targetId,
                detailId,
                1,
                20,
                false);
    }

    /**
     * Changes endTime in place and queries page 1. The label is formatted from date rather than
     * endTime, so it shows the same day whether or not the time is moved.
     */
    private void onEndDateSelected(Date date, View view) {
        endTime.setTime(date);
        pageNo = 1;

        // When isTimeEnabled is false the picker offers only year, month and day columns. End is
        // then pushed to 23:59:59 so the whole chosen day is included.
        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
        binding.textBankerDetailEndTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        detailPresenter.loadDetails(
                "",
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                targetId,
                detailId,
                1,
                20,
                false);
    }

    /**
     * 默认时间设置
     */
    private void setupDefaultDates() {
        // The default range is today, so the quick-select label is set to match it.
        binding.textBankerDetailSelectDay.setText(R.string.unit_today);

        // 初始化日期
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();

        // 处理start, end时间范围
        normalizeDayBounds();

        // The labels show only the date part, so normalizing the times before this point does not
        // change them.
        binding.textBankerDetailStartTime.setText(DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
        binding.textBankerDetailEndTime.setText(DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
    }

    /**
     * recyclerView设置
     */
    private void setupRecyclerView() {
        // Pull-to-refresh goes through onRefresh, which ignores the gesture while a reload is
        // pending.
        binding.refreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        adapter = new BankerDetailAdapter();
        // The RecyclerView gets the wrapper, while rows are updated through adapter.
        loadMoreAdapter = new LoadMoreAdapter(
                R.layout.load_more_item, adapter);
        binding.recyclerView.setAdapter(loadMoreAdapter);

        binding.recyclerView.addItemDecoration(
                 new DividerDecoration.DividerBuilder(requireContext())
                        .setColorRes(R.color.white_eeeeee)
                        .setSizeRes(R.dimen.line_recycler_devieder)
                        .setSizeRes(
                                R.dimen.recycler_devider_margin_8dp,
                                R.dimen.recycler_devider_margin_8dp)
                        .build());

        // The scroll listener asks for the next page. loadMore itself also returns early once
        // noMoreData is set.
        binding.recyclerView.addOnScrollListener(
                new LoadMoreScrollListener() {
                    @Override
                    public void onLoadMore() {
                        if (!loadingMore) {
                            loadMore();
                        }
                    }
                });
    }

    /**
     * Restarts from page 1 with the current range. It returns early while a reload is pending or
     * before initView has created the presenter.
     */
    private void reloadData() {
        if (loading) {
            return;
        }

        if (detailPresenter == null) {
            return;
        }

        pageNo = 1;
        loading = true;
        noMoreData = false;
        detailPresenter.loadDetails(
                "",
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                targetId,
                detailId,
                pageNo,
                20,
                false);
    }

    /**
     * Asks for the next page with isLoadMore set to true, so onDataLoaded appends it. For example,
     * after page 1 this asks for page 2, and the reply's total <= 40 then decides noMoreData.
     */
    private void loadMore() {
        if (loadingMore || noMoreData) {
            return;
        }

        loadingMore = true;
        ++pageNo;

        detailPresenter.loadDetails(
                "",
                DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                targetId,
                detailId,
                pageNo,
                20,
                true);
        // The footer row is shown only when rows already exist, so an empty list gets no loading
        // footer. onDataLoaded hides it again.
        loadMoreAdapter.setLoading(adapter.getItemCount() > 0);
    }

    /**
     * Repeats the loading check that reloadData also makes.
     */
    private void onRefresh() {
        if (loading) {
            return;
        }

        reloadData();
    }

    /**
     * Applies one of six preset ranges picked by item ids 1 to 6 from showQuickSelectMenu. It sets
     * the label and date texts and queries page 1. Any other id changes only pageNo.
     */
    private void onQuickSelected(
            AdapterView<?> parent, View view, int position, long id, PopupItem item) {
        pageNo = 1;
        switch (item.id) {
            // Apart from today, each quick option queries before normalizeDayBounds runs, so the
            // request uses unnormalized times and the normalized values apply only to later loads.
            case 1:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_today);
                    // A new Calendar replaces the old one here, so the old instance is not changed
                    // in place.
                    startTime = Calendar.getInstance();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    endTime = Calendar.getInstance();
                    normalizeDayBounds();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    // Calling normalizeDayBounds again leaves the values as they are, because it
                    // only sets fixed field values.
                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            case 2:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_yesterday);
                    // 昨天日期
                    startTime = DateUtils.getYesterday();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    // End is a copy of start, so normalizeDayBounds sets start to midnight and end
                    // to 23:59:59 unless time is shown.
                    endTime = (Calendar) startTime.clone();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));

                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            case 3:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_a_week);
                    // 本周日期
                    startTime = DateUtils.getThisWeekStart();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    endTime = Calendar.getInstance();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            case 4:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_last_week);
                    // 上周日期
                    startTime = DateUtils.getLastWeekStart();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    // Last week and last month take both bounds from DateUtils.
                    endTime = DateUtils.getLastWeekEnd();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            case 5:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_a_month);
                    // 本月日期
                    startTime = DateUtils.getThisMonthStart();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    endTime = Calendar.getInstance();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            case 6:
                {
                    binding.textBankerDetailSelectDay.setText(R.string.unit_last_month);
                    // 上月日期
                    startTime = DateUtils.getLastMonthStart();
                    binding.textBankerDetailStartTime.setText(
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd"));
                    endTime = DateUtils.getLastMonthEnd();
                    binding.textBankerDetailEndTime.setText(
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd"));
                    detailPresenter.loadDetails(
                            "",
                            DateUtils.format(startTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtils.format(endTime.getTime(), "yyyy-MM-dd HH:mm:ss"),
                            targetId,
                            detailId,
                            1,
                            20,
                            false);

                    normalizeDayBounds();

                    noMoreData = false;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Moves start to 00:00:00 of its day and, when isTimeEnabled is false, moves end to 23:59:59
     * of its day; milliseconds are not touched. For example, 14:05:10 on both becomes 00:00:00 to
     * 23:59:59 of that day.
     */
    private void normalizeDayBounds() {
        // 处理start, end时间范围
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);

        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
    }

    /**
     * Builds the six preset entries. Their ids 1 to 6 are the cases matched in onQuickSelected, so
     * the ids and the cases must change together.
     */
    private void showQuickSelectMenu() {
        PopupMenu popupMenu = new PopupMenu(requireActivity());
        popupMenu.setWidth(-1);
        popupMenu.setBackgroundRes(R.drawable.bg_drop_pop_menu_white_shap);
        popupMenu.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.black_333333));
        popupMenu.setOnItemClickListener(
                 (parent, view, position, id, item) -> {
                    onQuickSelected(parent, view, position, id, item);
                });

        List<PopupItem> mPopList = new ArrayList<>();

        mPopList.add(new PopupItem(1, getString(R.string.unit_today)));
        mPopList.add(new PopupItem(2, getString(R.string.unit_yesterday)));
        mPopList.add(new PopupItem(3, getString(R.string.unit_a_week)));
        mPopList.add(new PopupItem(4, getString(R.string.unit_last_week)));
        mPopList.add(new PopupItem(5, getString(R.string.unit_a_month)));
        mPopList.add(new PopupItem(6, getString(R.string.unit_last_month)));

        popupMenu.setItems(mPopList);
        popupMenu.setShowIcon(false);
        // The menu drops down under the quick-select label it updates.
        popupMenu.showAsDropDown(binding.textBankerDetailSelectDay);
    }

    /**
     * Opens a picker preset to currentTime and limited to the range from startTime to endTime;
     * these parameters hide the fields of the same names. Going by the setLabel order, the six
     * flags turn the year, month, day, hour, minute and second columns on. Without isTimeEnabled,
     * only the three date columns are shown.
     */
    private void showDatePicker(
            Calendar currentTime,
            Calendar startTime,
            Calendar endTime,
            DatePickListener listener) {
        boolean[] types =
                (DeviceUtils3.isTimeEnabled(requireActivity()))
                        ? new boolean[] {true, true, true, true, true, true}
                        : new boolean[] {true, true, true, false, false, false};

        DatePickerDialog dialog =
                new DatePickerDialog(
                        requireActivity(),
                        listener
                );

        dialog.setType(types);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSubmitText(getString(R.string.confirm));
        dialog.setTitleText("");
        dialog.setOutSideCancelable(true);
        dialog.setCyclic(false);
        dialog.setTitleColor(R.color.black);
        dialog.setSubmitColor(
                ContextCompat.getColor(
                        requireActivity(), R.color.banker_dialog_8f3379));
        dialog.setCancelColor(
                ContextCompat.getColor(
                        requireActivity(), R.color.black_999999));
        dialog.setTitleBackgroundColor(
                ContextCompat.getColor(
                        requireActivity(), R.color.white));
        dialog.setBackgroundColor(
                ContextCompat.getColor(
                        requireActivity(), R.color.white));
        dialog.setDate(currentTime);
        dialog.setRangeDate(startTime, endTime);
        dialog.setLabel(
                getString(R.string.unit_year),
                getString(R.string.unit_month),
                getString(R.string.unit_day),
                getString(R.string.unit_hour),
                getString(R.string.unit_minute),
                getString(R.string.unit_second));
        dialog.setCenterLabel(true);
        dialog.setDialog(false);

        dialog.build().show();
    }
}
