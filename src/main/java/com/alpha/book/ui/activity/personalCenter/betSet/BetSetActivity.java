/*
 * Shows one tab page per lottery type, each a BetListFragment built from that type's play list.
 * BetSetPresenterImpl is created in setupPager, loads the types in its onCreate and calls
 * showLotteryTypes. That method rebuilds the fragment list and refreshes the pager and the tab
 * strip. The activity forwards its lifecycle callbacks to the presenter and tears it down in
 * onDestroy.
 */
package com.alpha.book.ui.activity.personalCenter.betSet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityBetSetBinding;
import com.obrovan.test.BetListFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obrovan.test.LotteryType;
import com.obrovan.test.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab callbacks from OnTabSelectListener are implemented empty.
 */
public class BetSetActivity extends BaseActivity implements BetSetView,
        OnTabSelectListener, View.OnClickListener {
    private ActivityBetSetBinding binding;
    /**
     * Page fragments, in the same order as the adapter's lotteryTypes. The adapter reads its count
     * from here and its titles from there, so both lists must line up position by position.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private LotteryTypePagerAdapter pagerAdapter;
    private BetSetPresenter presenter;

    private void setupPager(Bundle savedInstanceState) {
        // The adapter is attached before the presenter starts loading, so showLotteryTypes always
        // has a pager to update.
        pagerAdapter = new LotteryTypePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        presenter = new BetSetPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void showLotteryTypes(List<LotteryType> types) {

        // Replaces the pages wholesale; an empty type list leaves zero tabs.
        fragments.clear();
        for (LotteryType type : types) {

            Fragment fragment = new BetListFragment();
            Bundle bundle = new Bundle();
            // Each page gets only its own type's play list, under "data".
            bundle.putParcelableArrayList("data", type.getLotteryPlayList());
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }
        pagerAdapter.setLotteryTypes(types);
        pagerAdapter.notifyDataSetChanged();
        binding.tabLayout.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_setting) {
            finish();
        }
    }

    @Override
    public void onTabReselect(int tab) {

    }

    @Override
    public void onTabSelect(int tab) {

    }

    private class LotteryTypePagerAdapter extends FragmentPagerAdapter {
        private List<LotteryType> lotteryTypes;

        public LotteryTypePagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches the resumed state; other loaded
            // pages stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setLotteryTypes(List<LotteryType> lotteryTypes) {
            this.lotteryTypes = lotteryTypes;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the list set in showLotteryTypes, which has one entry per fragment.
            return lotteryTypes.get(position).getLotteryTypeName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBetSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        setupPager(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and stop are forwarded before super, while resume and start are forwarded after
        // it.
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
