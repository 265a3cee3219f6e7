/*
 * Fragment that shows a list of LotteryPlayNode items in a vertical RecyclerView with dividers.
 * The list arrives in the fragment arguments under the key "data". onCreate reads the list into a
 * field. initView then builds the RecyclerView and its adapter and hands the stored list to that
 * adapter.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;

import java.util.ArrayList;

public class BetListFragment extends BaseBindingFragment<BetSetBinding> {
    private ArrayList<LotteryPlayNode> items;
    private ListAdapter adapter;

    @Override
    public BetSetBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return BetSetBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, items stays null, and null is what initView later passes to the
            // adapter.
            items = getArguments().getParcelableArrayList("data");
        }
    }


    @Override
    public void initView() {
        setupRecyclerView();

        // The adapter field is only assigned inside setupRecyclerView, so this call must come
        // after it.
        adapter.setData(items);
    }

    private void setupRecyclerView() {
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout on item updates.
        binding.recyclerSetting.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerSetting.setLayoutManager(layoutManager);

        adapter = new ListAdapter();
        binding.recyclerSetting.setAdapter(adapter);

        //DefaultItemAnimator此类提供基本动画（删除、添加和移动）的默认实现。
        binding.recyclerSetting.setItemAnimator(new DefaultItemAnimator());

        // Divider in colour white_eeeeee, with its thickness and two size values taken from
        // dimension resources.
        binding.recyclerSetting.addItemDecoration(
                new DividerDecoration.DividerBuilder(requireContext())
                        .setColorRes(R.color.white_eeeeee)
                        .setThicknessRes(R.dimen.line_recycler_devieder)
                        .setSizeRes(R.dimen.recycler_devider_margin_5dp, R.dimen.recycler_devider_margin_5dp)
                        .build());
    }
}
