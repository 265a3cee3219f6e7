/*
 * Shows a bet screen with two lists: a grid of selectable options built from a pipe-separated
 * string in the fragment arguments, and a vertical list of TrendRow data shown through
 * NumberAdapter2. Tapping an option records its text in selectedItems, a map the NumberAdapter2
 * shares. Four tabs form two exclusive pairs, and their combined state is reduced to a mode from
 * -1 to 7 that is pushed into the adapter. setData may arrive before or after the view exists, so
 * the rows are kept in a field and the adapter is rebuilt from them. Pull-to-refresh is passed on
 * to a BetListener set by the host.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HotFragment extends BaseFragment implements View.OnClickListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected RecyclerView numberRecycler;
    protected TextView tabFirst;
    protected TextView tabSecond;
    protected TextView tabThird;
    protected TextView tabFourth;
    /**
     * Latest rows passed to setData; while null, the adapters are built with the ten-column
     * fallback.
     */
    private List<TrendRow> items;
    private BetListener listener;
    private List<String> options;//下注项目
    private String numbers = "";
    private String gameCode = "";
    /**
     * Selected option texts, each stored as both key and value, so selecting the same text twice
     * keeps one entry; the same map is handed to every NumberAdapter2 built here, and it is
     * cleared by initData and by a tab click when it is not empty.
     */
    private HashMap<String, String> selectedItems = new HashMap<>();
    private NumberAdapter2 adapter;
    /**
     * Combined tab state sent to the adapter: -1 with no tab chosen, 0 or 1 with only the first or
     * second tab, 2 or 3 with only the third or fourth, 4 or 5 for the first tab plus the third or
     * fourth, and 6 or 7 for the second tab plus the third or fourth.
     */
    private int mode = -1;
    private int typeSelection = -1;//前两个标签 -1 未选 0 第一个 1 第二个
    private int rangeSelection = -1;//后两个标签 -1 未选 2 第三个 3 第四个

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, numbers and gameCode keep their empty defaults, and an empty numbers
        // string later splits into a single empty option.
        Bundle bundle = getArguments();
        if (bundle != null) {
            numbers = bundle.getString("number");
            gameCode = bundle.getString("code");
        }
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragmentHot, container, false);
    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout = view.findViewById(IdRes.refreshLayout);
        recyclerView = view.findViewById(IdRes.dataList);
        numberRecycler = view.findViewById(IdRes.optionList);
        tabFirst = view.findViewById(IdRes.tabFirst);
        tabSecond = view.findViewById(IdRes.tabSecond);
        tabThird = view.findViewById(IdRes.tabThird);
        tabFourth = view.findViewById(IdRes.tabFourth);
        // Click listeners go on the same four tab views just looked up, so onClick can match them
        // by id.
        view.findViewById(IdRes.tabFirst).setOnClickListener(this);
        view.findViewById(IdRes.tabSecond).setOnClickListener(this);
        view.findViewById(IdRes.tabThird).setOnClickListener(this);
        view.findViewById(IdRes.tabFourth).setOnClickListener(this);
        // split takes a regular expression, so the pipe is escaped; "1|2|3" gives the three
        // options "1", "2" and "3".
        options = Arrays.asList(numbers.split("\\|"));
        //设置数据
        if (items != null) {
            // The game code picks the grid column count and the last NumberAdapter2 argument: pk10
            // gives 10 and 6, ssc 10 and 5, 11x5 11 and 6, klsf 10 and 11, and any other code 10
            // and 10. The same table is repeated in setData, so a change must be made in both
            // places.
            if ("pk10".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 6);
            } else if ("ssc".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 5);
            } else if ("11x5".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 11);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 6);
            } else if ("klsf".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 11);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 10);
            }
        } else {
            // No rows yet, so the fallback of ten columns and 10 is used; setData replaces this
            // adapter when rows arrive.
            GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
            numberRecycler.setLayoutManager(layoutManager);
            adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 10);
        }
        // The option grid gets an OptionListAdapter, and NumberAdapter2 goes to the vertical list
        // below.
        numberRecycler.setAdapter(createOptionsAdapter());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // initData dereferences adapter and the tab views, so this call must stay after both are
        // set up above.
        initData();
        initRefreshListener();
    }

    /**
     * Each option click flips the view's selected flag, adds or removes its text in selectedItems,
     * then clears the tab selection; mode returns to -1 only when the last option is deselected,
     * and otherwise the adapter keeps its current mode while it redraws.
     */
    private OptionListAdapter createOptionsAdapter() {
        return new OptionListAdapter(requireActivity(), options, view -> {
            view.setSelected(!view.isSelected());
            ImageView add = view.findViewById(IdRes.optionCheck);
            TextView text = view.findViewById(IdRes.optionText);
            if (view.isSelected()) {
                add.setVisibility(View.VISIBLE);
                text.setBackgroundResource(DrawableIds.optionSelectedBg);
                selectedItems.put(text.getText().toString(), text.getText().toString());
            } else {
                add.setVisibility(View.GONE);
                text.setBackgroundResource(DrawableIds.optionNormalBg);
                selectedItems.remove(text.getText().toString());
            }
            if (selectedItems.isEmpty()) {
                mode = -1;
                adapter.setMode(mode);
            }
            resetTabStyles();
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Clears both tab selections and restores each tab's normal background and text color; unlike
     * initData, it leaves mode and selectedItems untouched.
     */
    private void resetTabStyles() {
        typeSelection = -1;
        rangeSelection = -1;
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabFourth.setSelected(false);
        tabThird.setSelected(false);
        tabFirst.setBackgroundResource(DrawableIds.tabFirstNormalBg);
        tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabSecond.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
        tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabFourth.setBackgroundResource(DrawableIds.tabLastNormalBg);
        tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabThird.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
        tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
    }

    /**
     * Only forwards the pull-to-refresh gesture, and with no listener set the gesture does nothing
     * here.
     */
    private void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * May be called before the view exists: the rows are then stored and the method returns,
     * leaving initView to build the adapter from them. Otherwise a new NumberAdapter2 is built
     * using the same game-code table as initView.
     */
    public void setData(List<TrendRow> items) {
        this.items = items;
        if (numberRecycler == null) {
            return;
        }
        //设置数据
        if (items != null) {
            if ("pk10".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 6);
            } else if ("ssc".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 5);
            } else if ("11x5".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 11);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 6);
            } else if ("klsf".equals(gameCode)) {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 11);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
                numberRecycler.setLayoutManager(layoutManager);
                adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 10);
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 10);
            numberRecycler.setLayoutManager(layoutManager);
            adapter = new NumberAdapter2(requireActivity(), items, selectedItems, gameCode, 10);
        }
        // The new adapter is given the current mode, so tab choices survive a data refresh, and it
        // gets the same selectedItems map, so option choices carry over too.
        adapter.setMode(mode);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The listener is read only when a refresh gesture fires, so it can be set at any time.
     */
    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the screen back to its start state: no tab chosen, no option recorded, mode -1, and the
     * adapter redrawn. initView must have bound the tabs and created the adapter first.
     */
    public void initData() {
        typeSelection = -1;
        rangeSelection = -1;
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabFourth.setSelected(false);
        tabThird.setSelected(false);
        tabFirst.setBackgroundResource(DrawableIds.tabFirstNormalBg);
        tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabSecond.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
        tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabFourth.setBackgroundResource(DrawableIds.tabLastNormalBg);
        tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        tabThird.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
        tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        selectedItems.clear();
        mode = -1;
        adapter.setMode(mode);
        adapter.notifyDataSetChanged();
    }

    /**
     * A tab tap first discards any option choices: the map is cleared and a new OptionListAdapter
     * is set, so the option views are bound again from scratch. The tapped tab's selected flag is
     * then toggled, and its branch updates the visuals, its pair field and mode.
     */
    @Override
    public void onClick(View view) {
        if (selectedItems.size() != 0) {
            selectedItems.clear();
            numberRecycler.setAdapter(createOptionsAdapter());
        }
        // Toggling before the id checks means each branch reads the new state, and a second tap on
        // a chosen tab deselects it.
        view.setSelected(!view.isSelected());
        if (view.getId() == IdRes.tabFirst) {
            if (view.isSelected()) {
                tabFirst.setBackgroundResource(DrawableIds.tabFirstSelectedBg);
                tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textSelected));
                tabSecond.setSelected(false);
                tabSecond.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
                tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                // Choosing the first tab clears the second, since the two form one exclusive pair;
                // mode then depends on the range pair, for example 4 when the third tab is already
                // chosen (rangeSelection 2).
                typeSelection = 0;
                if (rangeSelection == 2) {
                    mode = 4;
                } else if (rangeSelection == 3) {
                    mode = 5;
                } else {
                    mode = 0;
                }
            } else {
                // Deselecting leaves only the range pair, so mode falls to 2, 3 or -1.
                tabFirst.setBackgroundResource(DrawableIds.tabFirstNormalBg);
                tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                typeSelection = -1;
                if (rangeSelection == 2) {
                    mode = 2;
                } else if (rangeSelection == 3) {
                    mode = 3;
                } else {
                    mode = -1;
                }
            }
        } else if (view.getId() == IdRes.tabSecond) {
            if (view.isSelected()) {
                tabSecond.setBackgroundResource(DrawableIds.tabMiddleSelectedBg);
                tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textSelected));
                tabFirst.setSelected(false);
                tabFirst.setBackgroundResource(DrawableIds.tabFirstNormalBg);
                tabFirst.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                // Works like the first tab but with type 1: the third tab gives 6, the fourth
                // gives 7, and neither gives 1.
                typeSelection = 1;
                if (rangeSelection == 2) {
                    mode = 6;
                } else if (rangeSelection == 3) {
                    mode = 7;
                } else {
                    mode = 1;
                }
            } else {
                tabSecond.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
                tabSecond.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                typeSelection = -1;
                if (rangeSelection == 2) {
                    mode = 2;
                } else if (rangeSelection == 3) {
                    mode = 3;
                } else {
                    mode = -1;
                }
            }
        } else if (view.getId() == IdRes.tabThird) {
            if (view.isSelected()) {
                tabThird.setBackgroundResource(DrawableIds.tabMiddleSelectedBg);
                tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textSelected));
                tabFourth.setSelected(false);
                tabFourth.setBackgroundResource(DrawableIds.tabLastNormalBg);
                tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                // The third and fourth tabs form the range pair; for example, with the second tab
                // chosen (typeSelection 1), mode becomes 6.
                rangeSelection = 2;
                if (typeSelection == 0) {
                    mode = 4;
                } else if (typeSelection == 1) {
                    mode = 6;
                } else {
                    mode = 2;
                }
            } else {
                tabThird.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
                tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                rangeSelection = -1;
                if (typeSelection == 0) {
                    mode = 0;
                } else if (typeSelection == 1) {
                    mode = 1;
                } else {
                    mode = -1;
                }
            }
            tabFourth.setBackgroundResource(DrawableIds.tabLastNormalBg);
            tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        } else if (view.getId() == IdRes.tabFourth) {
            if (view.isSelected()) {
                tabFourth.setBackgroundResource(DrawableIds.tabLastSelectedBg);
                tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textSelected));
                tabThird.setSelected(false);
                tabThird.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
                tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                // For the fourth tab, mode is 5 with the first tab, 7 with the second and 3 alone.
                rangeSelection = 3;
                if (typeSelection == 0) {
                    mode = 5;
                } else if (typeSelection == 1) {
                    mode = 7;
                } else {
                    mode = 3;
                }
            } else {
                tabFourth.setBackgroundResource(DrawableIds.tabLastNormalBg);
                tabFourth.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
                rangeSelection = -1;
                if (typeSelection == 0) {
                    mode = 0;
                } else if (typeSelection == 1) {
                    mode = 1;
                } else {
                    mode = -1;
                }
            }
            tabThird.setBackgroundResource(DrawableIds.tabMiddleNormalBg);
            tabThird.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textNormal));
        }
        // The fragment calls no notifyDataSetChanged here, unlike the option click path.
        adapter.setMode(mode);
    }


}
