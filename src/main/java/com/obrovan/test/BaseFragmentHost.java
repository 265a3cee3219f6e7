/*
 * Hosts a ViewPager with one BettingListFragment page per lottery type, plus a four-column grid of
 * tabs that mirrors the pager. initView finds the views and creates the presenter, and
 * requestRefresh starts a load. The showLotteryTabs callback builds the pages and tabs in a single
 * loop, so page i and tab i always match. Selection flows both ways: a tab click posts a page
 * change, and a page change highlights its tab and reports that page's content height to the
 * height listener. Only the first eight tabs show until the more button expands the grid.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseFragmentHost extends LazyLoadFragment
        implements LotteryTabsView, BettingHeightListener, ActivityCallback, View.OnClickListener {
    /**
     * Blocks repeat calls to loadData; it is set when a load starts and cleared only when
     * showLotteryTabs receives no types.
     */
    private boolean loading = false;
    /**
     * Whether the grid shows every tab or only the first eight; the more button flips it.
     */
    private boolean expanded = false;
    protected View headerView;
    protected View footerView;
    protected ViewPager viewPager;
    protected View moreButton;
    protected ImageView expandIcon;
    protected RecyclerView tabRecyclerView;
    /**
     * Pages in tab order. The pager adapter reads this list directly, so it must stay
     * index-aligned with tabItems.
     */
    private final ArrayList<Fragment> pageFragments = new ArrayList<>();
    private LotteryTabAdapter gridAdapter;
    private ChatRoomView presenter;
    private ArrayList<TabItem> tabItems;
    /**
     * Taken from the "position" argument, and -1 when that argument is absent. Only 0 makes
     * initView start a load.
     */
    private int position = -1;

    public BaseFragmentHost() {
    }

    private void selectPage(int pageIndex) {
        this.viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Does nothing while a load is pending or before initView has created the presenter.
     */
    private void loadData() {
        if (!this.loading && this.presenter != null) {
            this.loading = true;
            this.presenter.clear();
        }
    }

    @Override
    public void notifyCurrentItem() {
        // Needs at least one page, and casts every page to BettingListFragment, which is the only
        // type showLotteryTabs adds.
        if (this.pageFragments.size() >= 1) {
            BettingListFragment fragment = (BettingListFragment) this.pageFragments.get(this.viewPager.getCurrentItem());
            if (getHeightListener() != null) {
                this.getHeightListener().onHeightChanged(fragment.getContentHeight());
            }

        }
    }

    public void toggleExpanded() {
        this.expanded = !this.expanded;
    }

    @Override
    public void onHeightChanged(int itemPos, int itemSubPos) {
        if (this.pageFragments.size() >= 1) {
            if (itemPos == this.viewPager.getCurrentItem()) {
                BettingListFragment fragment = (BettingListFragment) this.pageFragments.get(itemPos);
                if (getHeightListener() != null) {
                    this.getHeightListener().onHeightChanged(fragment.getContentHeight());
                }

            }
        }
    }

    @Override
    public void showLotteryTabs(List<LotteryType> lotteryTypes, int defIndex) {
        if (lotteryTypes != null && lotteryTypes.size() > 0) {
            this.tabItems = new ArrayList<>();
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
            this.gridAdapter = new LotteryTabAdapter();
            this.gridAdapter.setOnItemClickListener(this);
            // Keeps every page alive off screen, so switching tabs never recreates a page.
            this.viewPager.setOffscreenPageLimit(lotteryTypes.size());
            this.pageFragments.clear();
            int option = 0;

            for (Iterator iterator = lotteryTypes.iterator(); iterator.hasNext(); ++option) {
                LotteryType lotteryType = (LotteryType) iterator.next();
                BettingListFragment fragment = new BettingListFragment();
                fragment.setHeightListener(this);
                Bundle args = new Bundle();
                // Each page gets position 0 and its own index in both "value" and "count".
                args.putInt("position", 0);
                args.putInt("value", option);
                args.putInt("count", option);
                args.putString("type", lotteryType.getLotteryType());
                fragment.setArguments(args);
                fragment.setLotteryList(lotteryType.getLotteryList());
                this.pageFragments.add(fragment);
                this.tabItems.add(new TabItem(lotteryType.getLotteryTypeName()));
            }

            // With more than eight types, e.g. 11, the grid shows 8 and the expand controls
            // appear; otherwise all tabs show and the controls stay hidden.
            if (this.tabItems.size() > 8) {
                this.gridAdapter.setItems(this.tabItems.subList(0, 8));
                ViewUtils.setVisible(this.moreButton, true);
                ViewUtils.setVisible(this.expandIcon, true);
                this.expandIcon.setImageResource(DrawableIds.expand_arrow);
            } else {
                this.gridAdapter.setItems(this.tabItems);
                ViewUtils.setVisible(this.moreButton, false);
                ViewUtils.setVisible(this.expandIcon, false);
            }

            this.tabRecyclerView.setHasFixedSize(true);
            this.tabRecyclerView.setItemAnimator(new DefaultItemAnimator());
            this.tabRecyclerView.setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
            this.tabRecyclerView.setNestedScrollingEnabled(false);
            if (FeatureUtil.isEnabled(this.requireContext())) {
                this.tabRecyclerView.addItemDecoration((new DividerDecoration.DividerBuilder(this.requireActivity())).colorRes(ColorIds.divider_alt).sizeRes(DimenRes2.divider_height).build());
            } else {
                this.tabRecyclerView.addItemDecoration((new DividerDecoration.DividerBuilder(this.requireActivity())).colorRes(ColorIds.divider).sizeRes(DimenRes2.divider_height).build());
            }

            this.tabRecyclerView.setAdapter(this.gridAdapter);
            this.viewPager.setAdapter(pagerAdapter);
            // Keeps the tab highlight and the reported height in step when the user swipes, not
            // only when a tab is clicked.
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    BaseFragmentHost.this.gridAdapter.setSelectedPosition(position);
                    if (BaseFragmentHost.this.getHeightListener() != null) {
                        BettingListFragment fragment = (BettingListFragment) BaseFragmentHost.this.pageFragments.get(position);
                        BaseFragmentHost.this.getHeightListener().onHeightChanged(fragment.getContentHeight());
                    }

                }
            });
        } else {
            // No types arrived, so the flag is cleared and a later requestRefresh can load again.
            this.loading = false;
        }

    }

    @Override
    public void onItemClick(int position) {
        // Posted to the pager's queue, so the page change runs after the current click handling
        // has finished.
        this.viewPager.post(() -> {
            this.selectPage(position);
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.more_button) {
            this.toggleExpanded();
            if (this.expanded) {
                this.gridAdapter.updateItems(this.tabItems);
                this.expandIcon.setImageResource(DrawableIds.collapse_arrow);
            } else {
                this.gridAdapter.updateItems(this.tabItems.subList(0, 8));
                this.expandIcon.setImageResource(DrawableIds.expand_arrow);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.position = this.getArguments().getInt("position", -1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initView(View view) {
        this.headerView = view.findViewById(IdRes.header_view);
        this.footerView = view.findViewById(IdRes.footer_view);
        this.viewPager = (ViewPager) view.findViewById(IdRes.view_pager);
        this.moreButton = view.findViewById(IdRes.more_button);
        this.expandIcon = (ImageView) view.findViewById(IdRes.expand_icon);
        this.tabRecyclerView = (RecyclerView) view.findViewById(IdRes.tab_recycler_view);
        view.findViewById(IdRes.more_button).setOnClickListener(this);
        this.presenter = new LotteryTypePresenter(this.requireContext(), this);
        if (FeatureUtil.isEnabled(this.requireContext())) {
            this.headerView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), ColorIds.header_background_alt));
            this.footerView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), ColorIds.divider_alt));
        } else {
            this.headerView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), ColorIds.divider));
            this.headerView.setBackgroundColor(ContextCompat.getColor(this.requireContext(), ColorIds.divider));
        }

        if (this.position == 0) {
            this.requestRefresh("");
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_lottery_type, container, false);
    }

    /**
     * Always returns false, and sid is not used. Once the pager has attached page views, the call
     * does nothing.
     */
    public Boolean requestRefresh(String sid) {
        // load only while the pager has no pages yet
        if (this.viewPager.getChildCount() == 0) {
            this.loadData();
        }

        return false;
    }

    /**
     * Serves pages and titles straight from the host's lists. The 1 passed to the base constructor
     * selects the FragmentStatePagerAdapter behaviour that resumes only the current page.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return BaseFragmentHost.this.pageFragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return (Fragment) BaseFragmentHost.this.pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (BaseFragmentHost.this.tabItems.get(position)).getTabText();
        }
    }
}
