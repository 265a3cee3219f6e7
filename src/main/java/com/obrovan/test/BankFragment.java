/*
 * Hosts a tabbed pager of child fragments and routes outside events to them by page index.
 * setupTabs builds one tab entry and one fragment per title in the recharge_tab_menu array: index
 * 0 is a RecentBettingFragment, index 1 a WithdrawFragment, and every later index a
 * TransferFragment. The adapter and the event methods share the fragments list, and the event
 * methods cast its entries by index, so that index-to-type mapping is an invariant every method
 * relies on. currentTab mirrors the visible page and decides which child refreshes now and which
 * only gets a reset call.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;

import java.util.ArrayList;

public class BankFragment extends BaseBindingFragment<FragmentRechargeTabBinding> {

    /**
     * Pages in index order; instantiateItem replaces entries with the instances the child fragment
     * manager actually holds, so the casts below reach the live fragments.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();
    private String[] tabTitles;
    private RechargePagerAdapter pagerAdapter;

    /**
     * Both the tab listener and the page listener update this; it starts at 0 to match the pager's
     * first page.
     */
    private int currentTab = 0;

    @Override
    public FragmentRechargeTabBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRechargeTabBinding.inflate(inflater, container, false);
    }

    /**
     * Requires at least two pages; with fewer, get(1) throws IndexOutOfBoundsException.
     */
    public void showRecordList() {
        ((WithdrawFragment) (fragments.get(1))).openDigitalBind();
    }

    public void hideRecordList() {
        ((WithdrawFragment) (fragments.get(1))).requestRefresh();
    }

    @Override
    public void initView() {
        // Sizes the statusBar view to the system status bar height so the content starts below it.
        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        int statuBarHeight = StatusBarUtil.getStatusBarHeight(requireContext());
        params.height = statuBarHeight;
        binding.statusBar.setLayoutParams(params);
        // Titles must be loaded before setupTabs, whose loop length and getPageTitle both read
        // this array.
        tabTitles = getResources().getStringArray(R.array.recharge_tab_menu);
        setupTabs();
    }

    private void setupTabs() {
        // Clearing first keeps a repeated call from appending a second set of tabs and pages.
        fragments.clear();
        tabItems.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new CustomTabEntity(
                    tabTitles[i],
                    R.drawable.ic_tab_main_order_nor,
                    R.drawable.ic_tab_main_order_sel));
            if (i == 0) {
                Fragment recentBettingFragment = new RecentBettingFragment();
                Bundle bundle = new Bundle();
                recentBettingFragment.setArguments(bundle);
                fragments.add(recentBettingFragment);
            } else if (i == 1) {
                Fragment withdrawFragment = new WithdrawFragment();
                Bundle bundle = new Bundle();
                withdrawFragment.setArguments(bundle);
                fragments.add(withdrawFragment);
            } else {
                Fragment fundFragment = new TransferFragment();
                Bundle bundle = new Bundle();
                fundFragment.setArguments(bundle);
                fragments.add(fundFragment);
            }
        }
        pagerAdapter = new RechargePagerAdapter(getChildFragmentManager());
        // Keeps pages within four positions of the current one alive, so with up to five pages
        // none is torn down while swiping and each child keeps what it has loaded.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabData(tabItems);
        // Selecting a tab moves the pager; the resulting onPageSelected sets currentTab again and
        // calls setCurrentTab, which keeps the two widgets in step.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                binding.tabLayout.setCurrentTab(position);
                // The first page reloads only when its list is empty (item count 0 or less); the
                // other pages refresh on every selection.
                if (position == 0) {
                    if (((RecentBettingFragment) (pagerAdapter.getItem(position))).getItemCount() <= 0) {
                        ((RecentBettingFragment) (pagerAdapter.getItem(position))).onVisibleRefresh();
                    }
                } else if (position == 1) {
                    ((WithdrawFragment) (pagerAdapter.getItem(position))).refreshWithdrawState(true);
                } else {
                    ((TransferFragment) (pagerAdapter.getItem(position))).refreshBalances(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ViewPage适配器
     */
    private class RechargePagerAdapter extends FragmentPagerAdapter {

        public RechargePagerAdapter(FragmentManager fm) {
            // With this behavior only the shown page reaches the resumed state; off-screen pages
            // go no further than started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may hand back a page it already holds; keep the list pointing at it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    public void onAddBankEvent() {
        // Reads the tab layout's own current tab rather than currentTab; a visible withdraw page
        // refreshes, otherwise it receives onAddBankEvent.
        if (fragments.get(1) instanceof WithdrawFragment) {
            if (binding.tabLayout.getCurrentTab() == 1) {
                ((WithdrawFragment) fragments.get(1)).requestRefresh();
            } else {
                ((WithdrawFragment) fragments.get(1)).onAddBankEvent();
            }
        }
    }

    public void onFundFragmentEvent() {
        // Index 2 holds the first TransferFragment; its balances reload only while it is visible.
        if (currentTab == 2) {
            ((TransferFragment) fragments.get(2)).refreshBalances(true);
        }
    }

    public void onDataLoaded(BalanceChangeEvent event) {
        // Only indices 0 and 1 get calls here; pages from index 2 on are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ((RecentBettingFragment) fragments.get(i)).updateNickname(event);
            } else if (i == 1) {
                ((WithdrawFragment) fragments.get(i)).onBankAdded();
            }
        }
    }

    public void onLoginEvent(LoginEvent event) {

        // The page that currentTab marks as shown refreshes at once with false, while hidden pages
        // get a reset call instead; e.g. with currentTab 1, page 0 gets resetFlag, page 1 gets
        // refreshWithdrawState(false) and page 2 gets markNotLoaded.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                if (currentTab == 0) {
                    ((RecentBettingFragment) fragments.get(i)).onVisibleRefresh();
                } else {
                    ((RecentBettingFragment) fragments.get(i)).resetFlag();
                }
            } else if (i == 1) {
                if (currentTab == 1) {
                    ((WithdrawFragment) fragments.get(i)).refreshWithdrawState(false);
                } else {
                    ((WithdrawFragment) fragments.get(i)).resetBankLoaded();
                }

            } else {
                if (currentTab == 2) {
                    ((TransferFragment) fragments.get(i)).refreshBalances(false);
                } else {
                    ((TransferFragment) fragments.get(i)).markNotLoaded();
                }
            }
        }
    }

    public void onLogoutEvent(LogoutEvent event) {
        // Every page is reset on logout, whichever one is shown.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ((RecentBettingFragment) fragments.get(i)).onReset();
            } else if (i == 1) {
                ((WithdrawFragment) fragments.get(i)).resetBankView();
            } else {
                ((TransferFragment) fragments.get(i)).disableForm();
            }
        }
    }

    public void onMainTabEvent(ChangeMainTabEvent event) {
        // Sets the tab first and then the pager to the same index; when that index differs from
        // the current page, the pager change also fires onPageSelected, which refreshes the page.
        binding.tabLayout.setCurrentTab(event.getGameHallIndex());
        binding.viewPager.setCurrentItem(event.getGameHallIndex());
    }

}
