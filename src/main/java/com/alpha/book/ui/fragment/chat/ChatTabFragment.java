package com.alpha.book.ui.fragment.chat;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.HomeChatBinding;
import com.obrovan.test.CustomTabEntity;
import com.obrovan.test.OnTabSelectListener;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.TabEntity;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;

public class ChatTabFragment extends BaseBindingFragment<HomeChatBinding> {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntries = new ArrayList<>();
    private String[] tabTitles;

    /**
     * The selected tab's title is 18dip and all the others are 16dip; this has to match the 18dip
     * set on tab 0 during setup.
     */
    private void updateTabTextSize(int pos) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            if (pos == i) {
                binding.tabLayout.getTitleView(pos).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            } else {
                binding.tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            }
        }
    }


    private void setupTabs() {
        fragments.clear();
        tabEntries.clear();
        // Only the first three titles get a page; any further titles in the array are ignored, so
        // the tab count and page count must agree.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                tabEntries.add(new CustomTabEntity(
                        tabTitles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                fragments.add(ChatHomeFragment.newInstance());
            } else if (i == 1) {
                tabEntries.add(new CustomTabEntity(
                        tabTitles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                fragments.add(ChatRoomListFragment.newInstance());

            } else if (i == 2) {
                tabEntries.add(new CustomTabEntity(
                        tabTitles[i], R.drawable.ic_tab_main_order_nor, R.drawable.ic_tab_main_order_sel));
                fragments.add(PrivateChatListFragment.newInstance(true));

            }
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // With a limit of 1 and RESUME_ONLY_CURRENT_FRAGMENT, neighbouring pages can be created
        // but only the visible page is resumed.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabData(tabEntries);
        binding.tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);

        // The tab listener and the page listener update each other, so a tab tap and a swipe both
        // end with the same tab selected and the same title sizes.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
                updateTabTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(
                    int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Paging is disabled on the last tab
                binding.viewPager.setIsEnabled(i != binding.tabLayout.getTabCount() - 1);

                binding.tabLayout.setCurrentTab(i);
                updateTabTextSize(i);
            }
        });
    }

    public void refreshPages() {
        // These methods act only once all three pages exist, and a page is touched only while it
        // is added, so a call before setup or after detach does nothing.
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(0) != null && fragments.get(0).isAdded() && fragments.get(0) instanceof ChatHomeFragment) {
                ((ChatHomeFragment) fragments.get(0)).refresh();
            }
            if (fragments.get(1) != null && fragments.get(1).isAdded() && fragments.get(1) instanceof ChatRoomListFragment) {
                ((ChatRoomListFragment) fragments.get(1)).reloadRooms();
            }
        }
    }


    @Override
    public HomeChatBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HomeChatBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.conversation_list_verx);

        ViewGroup.LayoutParams params = binding.stateBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.stateBar.setLayoutParams(params);

        setupTabs();

    }

    /**
     * The badge is cleared first, then each added page is reset to its initial state.
     */
    public void restoreUI() {
        updateBadge(0);
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(0) != null && fragments.get(0).isAdded() && fragments.get(0) instanceof ChatHomeFragment) {
                ((ChatHomeFragment) fragments.get(0)).reset();
            }
            if (fragments.get(1) != null && fragments.get(1).isAdded() && fragments.get(1) instanceof ChatRoomListFragment) {
                ((ChatRoomListFragment) fragments.get(1)).resetAndReload();
            }
            if (fragments.get(2) != null && fragments.get(2).isAdded() && fragments.get(2) instanceof PrivateChatListFragment) {
                ((PrivateChatListFragment) fragments.get(2)).onRestoreUI();
            }
        }
    }

    public void resumeTabs() {
        updateBadge(0);
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(2) != null && fragments.get(2).isAdded() && fragments.get(2) instanceof PrivateChatListFragment) {
                ((PrivateChatListFragment) fragments.get(2)).onRestoreUI();
            }

            if (fragments.get(1) != null && fragments.get(1).isAdded() && fragments.get(1) instanceof ChatRoomListFragment) {
                ((ChatRoomListFragment) fragments.get(1)).resetAndReload();
            }
        }
    }

    public void refreshBettingPage() {
        if (fragments != null && fragments.size() > 2) {
            if (fragments.get(2) != null && fragments.get(2).isAdded() && fragments.get(2) instanceof PrivateChatListFragment) {
                ((PrivateChatListFragment) fragments.get(2)).onRestoreUI();
            }
        }
    }

    /**
     * Counts from 1 to 99 show in a fixed 16dp circle. Counts above 99 show "99+" in a wrapping
     * pill with 1dp side padding. Zero or less hides the badge. Both shapes are pinned 3dp in from
     * the top-right of layout_tab.
     */
    public void updateBadge(int i) {
        if (i > 0) {

            ViewUtils.setVisible(binding.unreadCount, true);
            ConstraintLayout.LayoutParams params;
            if (i > 99) {
                params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.rightToRight = R.id.layout_tab;
                params.topToTop = R.id.layout_tab;
                params.setMargins(0, ViewUtils.dpToPx(3f, requireContext()), ViewUtils.dpToPx(3f, requireContext()), 0);
                binding.unreadCount.setPadding(ViewUtils.dpToPx(1f, requireContext()), 0, ViewUtils.dpToPx(1f, requireContext()), 0);
                binding.unreadCount.setText("99+");
                binding.unreadCount.setBackgroundResource(R.drawable.shape_round_corner8_bg_yellow);
            } else {
                params = new ConstraintLayout.LayoutParams(ViewUtils.dpToPx(16f, requireContext()), ViewUtils.dpToPx(16f, requireContext()));
                params.rightToRight = R.id.layout_tab;
                params.topToTop = R.id.layout_tab;
                params.setMargins(0, ViewUtils.dpToPx(3f, requireContext()), ViewUtils.dpToPx(3f, requireContext()), 0);
                binding.unreadCount.setPadding(0, 0, 0, 0);
                binding.unreadCount.setText(String.valueOf(i));
                binding.unreadCount.setBackgroundResource(R.drawable.shape_round_bg_yellow);
            }
            binding.unreadCount.setLayoutParams(params);

        } else {
            ViewUtils.setVisible(binding.unreadCount, false);
        }

    }

    /**
     * Pages and titles are served from the fragment's lists, so getCount must match the number of
     * titles that have a page.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager manager) {
            super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabTitles[i];
        }
    }
}
