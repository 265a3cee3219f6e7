/*
 * Shows a paged list of banker detail records for a chosen date range and loads them through
 * BankerDetailPresenter. The day menu, the two date pickers, swipe-to-refresh and scroll-driven
 * load-more each rebuild the request from startCalendar, endCalendar, targetId, id and pageIndex.
 * Results come back through onDataLoaded, which also clears the loading flags. The flags loading,
 * loadingMore and noMoreData keep overlapping or needless requests from being sent. initView must
 * run after onCreate has read the arguments and before any request, because it creates the
 * presenter and the calendars that every request uses.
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

public class BankerDetailFragment extends LazyBaseFragment<BankerDetailBinding> implements BankerDetailView,
        View.OnClickListener {

    /**
     * Start of the requested range; each request sends it as "yyyy-MM-dd HH:mm:ss", while the
     * label shows only "yyyy-MM-dd".
     */
    private Calendar startCalendar;
    /**
     * End of the requested range, sent and shown in the same formats as startCalendar.
     */
    private Calendar endCalendar;
    private BankerDetailAdapter adapter;
    /**
     * Wraps adapter; this wrapper is what the RecyclerView actually holds, and it shows the
     * load_more_item footer while setLoading(true).
     */
    private LoadMoreAdapter loadMoreAdapter;
    private String id;
    private String targetId;
    public BankerDetailPresenter presenter;
    /**
     * 1-based page of the latest request, always with a page size of 20; onDataLoaded multiplies
     * the two to decide whether more pages exist.
     */
    private int pageIndex = 1;
    /**
     * Set only by reloadData and cleared in onDataLoaded, so a second swipe-refresh is ignored
     * while one is still pending.
     */
    private boolean loading = false;
    /**
     * Set by loadMore and cleared in onDataLoaded, so scrolling cannot send two next-page requests
     * at once.
     */
    private boolean loadingMore = false;
    /**
     * Once true, loadMore does nothing until a refresh, a menu choice or a picker click clears it.
     */
    private boolean noMoreData = false;

    @Override
    public BankerDetailBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return BankerDetailBinding.inflate(inflater, container, false);
    }

    /**
     * Called with the response to every loadDetails request. A load-more result is appended, and
     * any other result replaces the rows. A null list, or an empty first page, hides the list and
     * shows a toast.
     */
    @Override
    public void onDataLoaded(int total, List<BankerDetailRecord> dataList, boolean loadMore) {
        loading = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (loadMore) {
            loadMoreAdapter.setLoading(false);
        }
        // the last page is reached once the total fits into the pages loaded so far
        if (total <= pageIndex * 20) {
            // For example, with a total of 45 the check fails after page 2 (45 <= 40 is false) and
            // passes after page 3 (45 <= 60), so later scrolling sends no more requests.
            noMoreData = true;
        }
        if (dataList == null) {
            ViewUtils.setVisible(binding.recyclerView, false);
            ToastUtils.show(R.string.no_data_respond, requireActivity());
        } else {
            // An empty page that arrives during load-more falls through both branches, so the rows
            // already shown stay as they are and no toast appears.
            if (dataList.size() > 0) {
                ViewUtils.setVisible(binding.recyclerView, true);
                if (adapter != null) {
                    if (loadMore) {
                        adapter.addData(dataList);
                    } else {
                        adapter.setData(dataList);
                    }
                }
            } else if (!loadMore) {
                ViewUtils.setVisible(binding.recyclerView, false);
                ToastUtils.show(R.string.no_data_respond, requireActivity());
            }

        }
    }

    /**
     * Order matters here: the presenter and the adapters must exist before the first request, and
     * initDates must run before loadDetails because loadDetails formats both calendars. The first
     * fetch asks for page 1 with loadMore false and does not set the loading flag.
     */
    @Override
    public void initView() {
        binding.textBankerDetailStartTime.setOnClickListener(this);
        binding.textBankerDetailEndTime.setOnClickListener(this);
        binding.textBankerDetailSelectDay.setOnClickListener(this);
        pageIndex = 1;
        presenter = new BankerDetailPresenterImpl(requireContext(), this);
        initRecycler();
        initDates();
        presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, pageIndex,
                20, false);
    }

    /**
     * Starts with today. resetToDayStart runs only after both calendars exist, because it changes
     * both of them.
     */
    private void initDates() {
        binding.textBankerDetailSelectDay.setText(R.string.unit_today);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        resetToDayStart();
        binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
        binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    /**
     * The divider and the animator affect only how the list looks. The scroll listener is the only
     * source of load-more requests, and loadMore repeats the loadingMore check together with
     * noMoreData.
     */
    private void initRecycler() {
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new BankerDetailAdapter();
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder)
                .setSizeRes(R.dimen.recycler_devider_margin_8dp, R.dimen.recycler_devider_margin_8dp)
                .build());
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * The item ids 1 to 6 are the values onDaySelected switches on, so the list and that switch
     * must be changed together.
     */
    private void showDayPopMenu() {
        PopupMenu drop = new PopupMenu(requireActivity());
        drop.setWidth(-1);
        drop.setBackgroundRes(R.drawable.bg_drop_pop_menu_white_shap);
        drop.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black_333333));
        drop.setOnItemClickListener((parent, view, position, id, item) -> onDaySelected(parent, view, position, id, item));

        List<PopupItem> dropDataList = new ArrayList<>();
        PopupItem item1 = new PopupItem(1, getString(R.string.unit_today));
        dropDataList.add(item1);
        PopupItem item2 = new PopupItem(2, getString(R.string.unit_yesterday));
        dropDataList.add(item2);
        PopupItem item3 = new PopupItem(3, getString(R.string.unit_a_week));
        dropDataList.add(item3);
        PopupItem item4 = new PopupItem(4, getString(R.string.unit_last_week));
        dropDataList.add(item4);
        PopupItem item5 = new PopupItem(5, getString(R.string.unit_a_month));
        dropDataList.add(item5);
        PopupItem item6 = new PopupItem(6, getString(R.string.unit_last_month));
        dropDataList.add(item6);
        drop.setItems(dropDataList);
        drop.setShowIcon(false);

        drop.showAsDropDown(binding.textBankerDetailSelectDay);
    }

    /**
     * Target of the swipe-to-refresh listener; reloadData repeats the same guard and also checks
     * for a missing presenter.
     */
    private void refreshData() {
        if (!loading) {
            reloadData();
        }
    }

    /**
     * Both picker clicks clear noMoreData as soon as the dialog opens, even if it is then
     * cancelled. The start picker allows dates from three months back up to the current end, and
     * the end picker allows dates from the current start up to now.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_banker_detail_start_time) {
            noMoreData = false;
            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.MONTH, -3);
            minDate.set(Calendar.HOUR, 0);
            minDate.set(Calendar.MINUTE, 0);
            minDate.set(Calendar.SECOND, 0);
            showTimePicker(startCalendar, minDate , endCalendar, (date, time) -> onStartDateSelected(date, time));

        } else if (v.getId() == R.id.text_banker_detail_end_time) {
            noMoreData = false;
            showTimePicker(endCalendar, startCalendar, Calendar.getInstance(), (date, time) -> onEndDateSelected(date, time));
        } else if (v.getId() == R.id.text_banker_detail_select_day) {
            showDayPopMenu();
        }
    }

    /**
     * Each choice sets both calendars, updates the labels and fetches page 1. resetToDayStart runs
     * before the fetch, so the request and later fetches use the day-bounded values.
     */
    private void onDaySelected(AdapterView<?> parent, View view, int position, long rowId, PopupItem item) {
        // Example for case 1 at 14:30:10 today: start becomes today at 00:00:00, and end becomes
        // 23:59:59 when time selection is off; otherwise end stays at 14:30:10.
        switch (item.id) {
            case 1:
                binding.textBankerDetailSelectDay.setText(R.string.unit_today);
                startCalendar = Calendar.getInstance();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                // pageIndex is reset here, so the next load-more counts from page 1.
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            case 2:
                binding.textBankerDetailSelectDay.setText(R.string.unit_yesterday);
                startCalendar = DateUtils.getYesterday();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                // The end is a separate copy of the start, so resetToDayStart moves each to its own
                // bound.
                endCalendar = (Calendar) startCalendar.clone();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            case 3:
                binding.textBankerDetailSelectDay.setText(R.string.unit_a_week);
                startCalendar = DateUtils.getWeekAgo();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            case 4:
                binding.textBankerDetailSelectDay.setText(R.string.unit_last_week);
                startCalendar = DateUtils.getLastWeekStart();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastWeekEnd();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            case 5:
                binding.textBankerDetailSelectDay.setText(R.string.unit_a_month);
                startCalendar = DateUtils.getMonthAgo();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = Calendar.getInstance();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            case 6:
                binding.textBankerDetailSelectDay.setText(R.string.unit_last_month);
                startCalendar = DateUtils.getLastMonthStart();
                binding.textBankerDetailStartTime.setText(DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd"));
                endCalendar = DateUtils.getLastMonthEnd();
                binding.textBankerDetailEndTime.setText(DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd"));
                resetToDayStart();
                pageIndex = 1;
                presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                        20, false);
                noMoreData = false;
                break;
            default:
                break;
        }
    }

    /**
     * Fetches page 1 with the new start and resets pageIndex to match.
     */
    private void onStartDateSelected(Date date, View view) {
        startCalendar.setTime(date);
        pageIndex = 1;
        // The label shows only the date, while the request below sends the full timestamp stored
        // in startCalendar.
        binding.textBankerDetailStartTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                20, false);
    }

    /**
     * When time selection is off, the picked end day is pushed to 23:59:59 so that its records are
     * included. For example, picking day D sends "D 23:59:59". In time mode the picked time is
     * sent unchanged.
     */
    private void onEndDateSelected(Date date, View view) {
        endCalendar.setTime(date);
        pageIndex = 1;
        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
        binding.textBankerDetailEndTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id, 1,
                20, false);
    }

    /**
     * pageIndex is raised before the request, so after page 1 this asks for page 2 with loadMore
     * true, and onDataLoaded appends that page. The footer is shown only when rows already exist.
     */
    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            pageIndex++;
            presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id,
                    pageIndex, 20, true);
            loadMoreAdapter.setLoading(adapter.getItemCount() > 0);
        }
    }

    /**
     * A full reload: it goes back to page 1, clears noMoreData and sends loadMore false so the
     * result replaces the rows. loading stays true until onDataLoaded runs.
     */
    private void reloadData() {
        if (!loading && presenter != null) {
            pageIndex = 1;
            loading = true;
            noMoreData = false;
            presenter.loadDetails("", DateUtils.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"), targetId, id,
                    pageIndex, 20, false);
        }
    }

    /**
     * id and targetId come from the fragment arguments and stay null when no arguments were given;
     * both are passed unchanged on every request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            targetId = getArguments().getString("targetId");
        }
    }

    /**
     * Changes both calendars in place. Start always becomes 00:00:00 of its day. End becomes
     * 23:59:59 only when time selection is off. Milliseconds are left alone; the request format
     * does not include them.
     */
    private void resetToDayStart() {
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        if (!DeviceUtils3.isTimeEnabled(requireContext())) {
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
        }
    }

    /**
     * currentDate is the picker's initial value, and minDate and maxDate bound what can be chosen.
     * The listener gets the confirmed Date, and in date-only mode only year, month and day can be
     * picked.
     */
    private void showTimePicker(Calendar currentDate, Calendar minDate, Calendar maxDate, DatePickListener listener) {
        // year, month, day and, in time mode, hour, minute, second
        boolean[] type = DeviceUtils3.isTimeEnabled(requireContext()) ? new boolean[]{true, true, true, true, true, true}
                : new boolean[]{true, true, true, false, false, false};
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), listener);
        dialog.setType(type);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSubmitText(getString(R.string.confirm));
        dialog.setTitleText("");
        dialog.setOutSideCancelable(true);
        dialog.setCyclic(false);
        dialog.setTitleColor(R.color.black);
        dialog.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.banker_dialog_8f3379));
        dialog.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.black_999999));
        dialog.setTitleBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
        dialog.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

        dialog.setDate(currentDate);
        dialog.setRangeDate(minDate, maxDate);
        dialog.setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day),
                getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second));
        dialog.setCenterLabel(true);
        dialog.setDialogMode(false);
        dialog.build().show();
    }

    /**
     * Stops the presenter together with the view. A later initView creates a new presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
