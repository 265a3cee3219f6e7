/*
 * Shows trend rows in a vertical RecyclerView with up to four tabs, each backed by its own list.
 * The game code from the fragment arguments decides which tabs are labelled, shown and clickable.
 * onCreate reads the code, createView inflates the layout, and initView binds the views, builds
 * the adapter, wires pull-to-refresh and the tabs, then shows tab 0. setData can arrive before or
 * after the view exists: it stores the four lists and shows tab 0 through selectTab, which returns
 * early while no adapter exists. Tab clicks swap the adapter's list and move the highlight, and
 * pull-to-refresh is forwarded to the BetListener.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

import java.util.List;

public class LotteryGameFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both are bound in initView and used by initRecyclerView and setRefreshListener, which
     * initView calls right after.
     */
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * Looked up by IdRes.tab_first to tab_fourth. onClick matches on those same ids to tell which
     * tab was tapped.
     */
    protected TextView tabFirst;
    protected TextView tabSecond;
    protected TextView tabThird;
    protected TextView tabFourth;

    /**
     * onCreate may replace this with Bundle.getString, which is null when "code" is absent.
     * setupTabs compares with the literal first, so null simply matches no branch.
     */
    private String gameCode = "";

    /**
     * May stay null, in which case pull-to-refresh does nothing. It is read at refresh time, so it
     * can be set after the view is built.
     */
    private BetListener listener;

    /**
     * One list per tab, index 0 to 3. The lists are stored as given and may be null until setData
     * runs.
     */
    private List<TrendRow> defaultItems;
    private List<TrendRow> secondItems;
    private List<TrendRow> thirdItems;
    private List<TrendRow> fourthItems;

    /**
     * Null until initRecyclerView runs. selectTab treats null as the view not being built yet.
     */
    private TrendAdapter adapter;

    /**
     * Must run after recyclerView is bound in initView; the adapter starts on defaultItems, which
     * is null if setData has not been called yet.
     */
    private void initRecyclerView() {
        // The game code is fixed for the adapter's lifetime. Later changes go through setItems and
        // setSelectedTab rather than a new adapter.
        adapter = new TrendAdapter(requireActivity(), defaultItems, gameCode);

        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until initRecyclerView has created the adapter, so setData called before the
     * view exists only stores the lists; initView then shows tab 0 from them.
     */
    private void selectTab(final int index) {
        if (adapter == null)
            return;

        // An index outside 0 to 3 leaves the items unchanged but is still recorded as the selected
        // tab, and the list is still redrawn.
        switch (index) {
            case 0:
                adapter.setItems(defaultItems);
                break;
            case 1:
                adapter.setItems(secondItems);
                break;
            case 2:
                adapter.setItems(thirdItems);
                break;
            case 3:
                adapter.setItems(fourthItems);
                break;
        }
        adapter.setSelectedTab(index);
        // A full refresh is needed because the new list can differ from the old one in every row.
        adapter.notifyDataSetChanged();
    }

    private void setRefreshListener() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * Sets labels, the initial highlight on the first tab (matching the tab 0 that initData shows)
     * and click listeners only on tabs that can be selected. The first four codes differ only in
     * the fourth label. A code matching no branch leaves every tab unlabelled and unclickable.
     */
    private void setupTabs(String gameCode) {
        if ("pk10".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            tabSecond.setText(getString(StringRes.tab_second_title));
            tabThird.setText(getString(StringRes.tab_third_title));
            tabFourth.setText(getString(StringRes.tab_fourth_title_pk10));
            // Needs tabFourth's parent to be a LinearLayout. The weight is relative to the
            // siblings' weights from the layout: if each of those is 1, the fourth tab gets
            // 1.3/4.3, about 30%, of the row.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabFourth.getLayoutParams();
            params.weight = 1.3f;
            tabFourth.setLayoutParams(params);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabSecond.setOnClickListener(this);
            tabThird.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        } else if ("ssc".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            tabSecond.setText(getString(StringRes.tab_second_title));
            tabThird.setText(getString(StringRes.tab_third_title));
            tabFourth.setText(getString(StringRes.tab_fourth_title));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabFourth.getLayoutParams();
            params.weight = 1.3f;
            tabFourth.setLayoutParams(params);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabSecond.setOnClickListener(this);
            tabThird.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        } else if ("11x5".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            tabSecond.setText(getString(StringRes.tab_second_title));
            tabThird.setText(getString(StringRes.tab_third_title));
            tabFourth.setText(getString(StringRes.tab_fourth_title));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabFourth.getLayoutParams();
            params.weight = 1.3f;
            tabFourth.setLayoutParams(params);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabSecond.setOnClickListener(this);
            tabThird.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        } else if ("klsf".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            tabSecond.setText(getString(StringRes.tab_second_title));
            tabThird.setText(getString(StringRes.tab_third_title));
            tabFourth.setText(getString(StringRes.tab_fourth_title));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabFourth.getLayoutParams();
            params.weight = 1.3f;
            tabFourth.setLayoutParams(params);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabSecond.setOnClickListener(this);
            tabThird.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        } else if ("ksan".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            // The second tab is blanked but stays in the row, and it gets no listener, so it
            // cannot be selected.
            tabSecond.setText("");
            tabThird.setText(getString(StringRes.tab_third_title_ksan));
            tabFourth.setText(getString(StringRes.tab_fourth_title_ksan));
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabThird.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        } else if ("6hc".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            tabSecond.setText(getString(StringRes.tab_second_title_6hc));
            tabThird.setText(getString(StringRes.tab_third_title_6hc));
            tabFourth.setText("");
            // GONE removes the fourth tab from the layout, so the remaining three share the row.
            tabFourth.setVisibility(View.GONE);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabSecond.setOnClickListener(this);
            tabThird.setOnClickListener(this);
        } else if ("fc3d".equals(gameCode)) {
            tabFirst.setText(getString(StringRes.tab_first_title));
            // Only the first and fourth tabs remain. The fourth still maps to index 3, and so to
            // fourthItems.
            tabSecond.setVisibility(View.GONE);
            tabThird.setVisibility(View.GONE);
            tabFourth.setText(getString(StringRes.tab_fourth_title));
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFirst.setOnClickListener(this);
            tabFourth.setOnClickListener(this);
        }
    }

    /**
     * Keeps references to the lists without copying them, then returns to tab 0. If the view is
     * not built yet, the lists are only stored, and initView shows them later.
     */
    public void setData(List<TrendRow> items1, List<TrendRow> items2, List<TrendRow> items3, List<TrendRow> items4) {
        defaultItems = items1;
        secondItems = items2;
        thirdItems = items3;
        fourthItems = items4;
        initData();
    }

    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    public void initData() {
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Each branch selects the list, then restyles all four tabs so that exactly one carries
        // the selected background and text color. Clicks come only from tabs that setupTabs gave a
        // listener.
        if (v.getId() == IdRes.tab_first) {
            selectTab(0);
            tabFirst.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabSecond.setBackgroundResource(android.R.color.transparent);
            tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabThird.setBackgroundResource(android.R.color.transparent);
            tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabFourth.setBackgroundResource(android.R.color.transparent);
            tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
        } else if (v.getId() == IdRes.tab_second) {
            selectTab(1);
            tabFirst.setBackgroundResource(android.R.color.transparent);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabSecond.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabThird.setBackgroundResource(android.R.color.transparent);
            tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabFourth.setBackgroundResource(android.R.color.transparent);
            tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
        } else if (v.getId() == IdRes.tab_third) {
            selectTab(2);
            tabFirst.setBackgroundResource(android.R.color.transparent);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabSecond.setBackgroundResource(android.R.color.transparent);
            tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabThird.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
            tabFourth.setBackgroundResource(android.R.color.transparent);
            tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
        } else if (v.getId() == IdRes.tab_fourth) {
            selectTab(3);
            tabFirst.setBackgroundResource(android.R.color.transparent);
            tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabSecond.setBackgroundResource(android.R.color.transparent);
            tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabThird.setBackgroundResource(android.R.color.transparent);
            tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_normal_text));
            tabFourth.setBackgroundResource(DrawableIds.tab_selected_bg);
            tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tab_selected_text));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, gameCode stays empty and setupTabs configures no tab.
        if (getArguments() != null) {
            gameCode = getArguments().getString("code");
        }
    }

    @Override
    public void initView(View rootView) {
        // The ids must exist in fragment_tab_list. A missing one yields null and fails on first
        // use.
        refreshLayout = rootView.findViewById(IdRes.swipe_refresh);
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        tabFirst = rootView.findViewById(IdRes.tab_first);
        tabSecond = rootView.findViewById(IdRes.tab_second);
        tabThird = rootView.findViewById(IdRes.tab_third);
        tabFourth = rootView.findViewById(IdRes.tab_fourth);

        // The adapter must exist before initData, or selectTab returns early. initData runs last
        // so that lists delivered earlier by setData are shown.
        initRecyclerView();
        setRefreshListener();
        setupTabs(gameCode);
        initData();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(LayoutRes.fragment_tab_list, container, false);
    }
}
