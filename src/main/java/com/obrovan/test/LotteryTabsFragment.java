/*
 * Shows lottery types as a grid of tabs above a ViewPager, with one BettingListFragment page per
 * type. showLotteryTabs fills the fragment list and the tabItems list in the same loop, so index i
 * in each refers to the same type, and the pager adapter reads both by position. Tab clicks scroll
 * the pager and page changes move the tab highlight back, keeping the two in step. More than 12
 * tabs start collapsed, and the show-more view switches between the first 12 and all of them. A
 * LotteryTypePresenter created in initView gets the room code and is cleared or destroyed from
 * lifecycle callbacks.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryTabsFragment extends BaseBindingFragment<LotteryTabsBinding> implements LotteryTabsView, ActivityCallback, View.OnClickListener {
    private LotteryTabAdapter tabAdapter;
    /**
     * True while the full tab list is shown; false while only the first 12 are shown.
     */
    private boolean showAll = false;
    /**
     * Parallel to tabItems: entry i is the page for tab i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TabItem> tabItems;

    private ChatRoomView chatRoomView;
    private Boolean pendingRefresh = false;
    /**
     * Set only to true, by setUserVisibleHint; a later false hint leaves it true.
     */
    private Boolean userVisibleHint = false;

    private void toggleShowMore() {
        showAll = !showAll;
    }

    private void scrollToPage(int page) {
        binding.viewPager.setCurrentItem(page, true);
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the others
     * stay started. Titles come from tabItems, so it needs tabItems to be as long as fragments.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).getTabText();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The room code is stored only when non-empty, so a reader of "code" gets null when none was
     * given, while "type" is always set.
     */
    public static LotteryTabsFragment newInstance(String roomCode, boolean roomAnchor) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(roomCode)) {
            args.putString("code", roomCode);
        }
        args.putBoolean("type", roomAnchor);
        LotteryTabsFragment fragment = new LotteryTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void clearView() {
        if (chatRoomView != null) {
            chatRoomView.clear();
        }
    }

    /**
     * Ignores its argument and returns false on every path. It clears the chat view only when the
     * pager has no child views.
     */
    public Boolean checkEmpty(String text) {
        if (binding.viewPager != null) {
            int childCount = binding.viewPager.getChildCount();
            if (childCount == 0) {
                clearView();
            }
        }
        return false;
    }

    @Override
    public LotteryTabsBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return LotteryTabsBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLotteryTabs(List<LotteryType> lotteryTypes, int page) {
        // A null or empty list leaves the current tabs and pages untouched.
        if (lotteryTypes != null && lotteryTypes.size() > 0) {
            tabItems = new ArrayList<>();
            tabAdapter = new LotteryTabAdapter(true);
            // Page 0 is already the default, so only a later page needs to be selected up front.
            if (page > 0) {
                tabAdapter.setSelectedPosition(page);
            }
            tabAdapter.setOnItemClickListener(this);
            // Keeping every page alive offscreen stops pages from being destroyed and rebuilt
            // while switching tabs.
            binding.viewPager.setOffscreenPageLimit(lotteryTypes.size());

            fragments.clear();
            int value = 0;
            for (LotteryType lotteryType : lotteryTypes) {
                Fragment fragment = new BettingListFragment();
                Bundle bundle = new Bundle();
                // "value" and "count" both get the tab index, so for the third type both are 2.
                bundle.putInt("position", 0);
                bundle.putInt("value", value);
                bundle.putInt("count", value);
                bundle.putString("type", lotteryType.getLotteryType());
                // The cast needs getLotteryList to return an ArrayList at runtime; any other List
                // type throws ClassCastException.
                bundle.putParcelableArrayList("data", (ArrayList<LotteryCategory>) lotteryType.getLotteryList());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                tabItems.add(new TabItem(lotteryType.getLotteryTypeName()));
                value++;
            }
            // Only the first 12 tabs are listed until the list is expanded
            if (tabItems.size() > 12) {
                // For example, 15 types show 12 tabs (two rows of the 6-column grid) with a down
                // arrow, while 12 or fewer show all tabs and hide the toggle.
                tabAdapter.setItems(tabItems.subList(0, 12));
                ViewUtils.setVisible(binding.showMoreView, true);
                ViewUtils.setVisible(binding.arrowImage, true);
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down_white);
            } else {
                tabAdapter.setItems(tabItems);
                ViewUtils.setVisible(binding.showMoreView, false);
                ViewUtils.setVisible(binding.arrowImage, false);
            }
            binding.tabRecycler.setHasFixedSize(true);
            binding.tabRecycler.setItemAnimator(new DefaultItemAnimator());
            binding.tabRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 6));
            binding.tabRecycler.setNestedScrollingEnabled(false);
            binding.tabRecycler.setAdapter(tabAdapter);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // Swiping the pager moves the tab highlight so the grid and the page stay in step.
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabAdapter.setSelectedPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (page > 0) {
                binding.viewPager.setCurrentItem(page, true);
            }

            // The bottom bar is hidden and then given a white background, so the colour takes
            // effect only if it is shown again elsewhere.
            ViewUtils.setVisible(binding.bottomBar, false);

            binding.tabRecycler.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.bottomBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    @Override
    public void initView() {
        binding.showMoreView.setOnClickListener(this);
        // The presenter is given this fragment, so it can call back into it.
        chatRoomView = new LotteryTypePresenter(requireContext(), this);
        if (getArguments() != null) {
            String code = getArguments().getString("code");
            getArguments().getBoolean("type", false);
            // The code is null when newInstance was given an empty room code.
            chatRoomView.showMessage(code);
        }
        checkEmpty("");
    }

    @Override
    public void onItemClick(int position) {
        // Posting defers the page change until the current click has been handled, and it animates
        // because scrollToPage passes true.
        binding.viewPager.post(() -> scrollToPage(position));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The toggle view is visible only when there are more than 12 tabs, and collapsing with
        // subList(0, 12) depends on that.
        if (viewId == R.id.v_show_more) {
            toggleShowMore();
            if (showAll) {
                tabAdapter.updateItems(tabItems);
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_up_white);
            } else {
                tabAdapter.updateItems(tabItems.subList(0, 12));
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down_white);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatRoomView is set in initView; if that never ran there is nothing to destroy.
        if (chatRoomView != null) {
            chatRoomView.onDestroy();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A visible hint received before the view existed leads to a clear now. Otherwise a
        // pending refresh is used once and reset.
        if (userVisibleHint) {
            clearView();
        } else if (pendingRefresh) {
            pendingRefresh = false;
            clearView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint is recorded, and onViewCreated reads it.
        if (isVisibleToUser) {
            userVisibleHint = true;
        }
    }
}
