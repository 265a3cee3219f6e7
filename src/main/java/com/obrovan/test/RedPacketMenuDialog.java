/*
 * Shows a full-screen dialog over a screenshot of the activity, with a paged grid of menu entries
 * eight to a page and one indicator dot per page. refreshMenu builds the entries from resource
 * arrays picked by the stored token, guest flag, isLoggedIn, isNewUser and user level, and gives
 * entry id 5 the disable flag. When the pager adapter already exists, each rebuild bumps
 * menuVersion so every page fragment is recreated. Page fragments report back through
 * onActionFinished, which closes the dialog.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RedPacketMenuDialog extends  BaseDialogFragment<DialogRedPacketMenuBinding> implements MenuPageFragment.OnActionFinishedListener, View.OnClickListener {
    /**
     * Rebuilt by each refreshMenu; null before the first one, which the pager treats as no pages.
     */
    private List<MenuItem2> menuItems;

    /**
     * Set together with isNewUser by setLoginState; both matter only when a token is stored and
     * the user is not a guest.
     */
    private boolean isLoggedIn;
    private boolean isNewUser;

    /**
     * Adds one dot per page to the container, the first selected, and on each page change
     * highlights the dot at position modulo pageSize. The dot count is fixed at construction; with
     * pageSize 0 no dots are made and page changes do nothing.
     */
    public static class PageIndicatorListener implements ViewPager.OnPageChangeListener {
        private final List<ImageView> indicators;
        private final int pageSize;
        private final int selectedIcon;
        private final int unselectedIcon;

        public PageIndicatorListener(Context context, LinearLayout container, int pageSize) {
            this.pageSize = pageSize;
            this.indicators = new ArrayList<>();
            this.selectedIcon = R.drawable.shape_indicator_select;
            this.unselectedIcon = R.drawable.shape_indicator_unselect;

            for (int i = 0; i < this.pageSize; i++) {
                ImageView imageview = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Margins and size are raw pixels, not density-scaled units.
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                layoutParams.height = 25;
                layoutParams.width = 25;

                if (i == 0) {
                    imageview.setBackgroundResource(selectedIcon);
                } else {
                    imageview.setBackgroundResource(unselectedIcon);
                }
                container.addView(imageview, layoutParams);
                indicators.add(imageview);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: pageSize 3 and position 1 selects dot 1 and clears dots 0 and 2.
            for (int i = 0; i < pageSize; i++) {
                if (position % pageSize == i) {
                    indicators.get(i).setBackgroundResource(selectedIcon);
                } else {
                    indicators.get(i).setBackgroundResource(unselectedIcon);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Slices menuItems into pages of eight, copying each slice into a new list for its page
     * fragment. Example: 13 items give 2 pages; page 0 gets items 0 to 7 and page 1, whose end 16
     * passes 13, gets items 8 to 12.
     */
    private class MenuPagerAdapter extends FragmentPagerAdapter {
        public MenuPagerAdapter(FragmentManager fm) {
            // Only the visible page fragment reaches the resumed state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if (menuItems != null && menuItems.size() > 0) {
                int end = (position + 1) * 8;
                if (end > menuItems.size()) {
                    MenuPageFragment fragment = MenuPageFragment.newInstance(new ArrayList<>(menuItems.subList(position * 8, menuItems.size())));
                    fragment.setListener(RedPacketMenuDialog.this);
                    return fragment;
                }
                MenuPageFragment fragment = MenuPageFragment.newInstance(new ArrayList<>(menuItems.subList(position * 8, end)));
                fragment.setListener(RedPacketMenuDialog.this);
                return fragment;
            } else {
                // With no entries a page without a listener is returned, though getCount is 0
                // then.
                return MenuPageFragment.newInstance(new ArrayList<>());
            }
        }

        @Override
        public int getCount() {
            // Ceiling of size divided by 8: 8 items give 1 page, 9 give 2, none gives 0.
            return (menuItems != null && menuItems.size() > 0) ? (menuItems.size() % 8 == 0 ? menuItems.size() / 8 : menuItems.size() / 8 + 1) : 0;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every existing page stale on notifyDataSetChanged, so the pager
            // drops them and calls getItem again.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter finds an existing page fragment by this id, so menuVersion in
            // the high 32 bits gives new ids after each refresh and old fragments are not reused.
            // Example: version 2, position 1 gives 8589934593.
            return ((long) menuVersion << 32) | position;
        }
    }

    private MenuPagerAdapter pagerAdapter;

    /**
     * Raised by refreshMenu only once the pager adapter exists.
     */
    private int menuVersion;

    /**
     * Rebuilds menuItems; returns at once when the dialog is not added, since the resource and
     * config reads need a context.
     */
    private void refreshMenu() {
        if (!isAdded()) {
            return;
        }
        List<Integer> resources;
        List<Integer> posiotns;
        List<String> titles;
        // No token or guest mode uses the logged-out set with ids 1, 4, 5, 6 and 8 and skips the
        // level check below.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext())) || AppConfig.IS_GUEST.load(requireContext())) {
            TypedArray ta = getResources().obtainTypedArray(R.array.v2_red_packet_menu_drawables_nologin);
            int len = ta.length();
            resources = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                resources.add(ta.getResourceId(i, 0));
            }
            ta.recycle();
            // Ids, drawables and titles are paired by index, so the id and title lists need at
            // least as many entries as the drawable array.
            posiotns = new ArrayList<>(Arrays.asList(1, 4, 5, 6, 8));
            titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.red_packet_tab_menu_nologin)));
        } else {
            // With a token, new users get id 3 and logged-in users get id 2: both flags give ids 1
            // to 8, neither gives 1 and 4 to 8.
            if (isNewUser) {
                TypedArray ta = null;
                if (isLoggedIn) {
                    ta = getResources().obtainTypedArray(R.array.v2_red_packet_menu_drawables_login);
                    posiotns = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8));
                    titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.red_packet_tab_menu)));
                } else {
                    ta = getResources().obtainTypedArray(R.array.v2_red_packet_menu_drawables_noyuebao);
                    posiotns = new ArrayList<>(Arrays.asList(1, 3, 4, 5, 6, 7, 8));
                    titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.red_packet_tab_menu_noyuebao)));
                }
                int len = ta.length();
                resources = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    resources.add(ta.getResourceId(i, 0));
                }
                ta.recycle();
            } else {
                TypedArray ta = null;
                if (isLoggedIn) {
                    ta = getResources().obtainTypedArray(R.array.v2_red_packet_menu_drawables_nojiebe);
                    posiotns = new ArrayList<>(Arrays.asList(1, 2, 4, 5, 6, 7, 8));
                    titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.red_packet_tab_menu_nojiebe)));
                } else {
                    ta = getResources().obtainTypedArray(R.array.v2_red_packet_menu_drawables_noyuebaoandjiebe);
                    posiotns = new ArrayList<>(Arrays.asList(1, 4, 5, 6, 7, 8));
                    titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.red_packet_tab_menu_noyuebaoandjiebe)));
                }
                int len = ta.length();
                resources = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    resources.add(ta.getResourceId(i, 0));
                }
                ta.recycle();
            }

            // Below level 10 the second-to-last entry is dropped from all three lists; the int
            // argument selects remove by index, not by value. Example: ids 1 to 8 become 1 to 6
            // and 8. Each list is trimmed by its own size, so they must be the same length to stay
            // aligned.
            if (!"10".equals(AppConfig.USER_LEVEL.get(requireContext()))) {
                posiotns.remove(posiotns.size() - 2);
                resources.remove(resources.size() - 2);
                titles.remove(titles.size() - 2);
            }
        }

        this.menuItems = new ArrayList<>();
        for (int i = 0; i < resources.size(); i++) {
            MenuItem2 itme = new MenuItem2();
            itme.setMenuId(posiotns.get(i));
            itme.setId(resources.get(i));
            itme.setLabel(titles.get(i));
            // Only the entry with id 5 carries the disable flag, taken from disableMenu at build
            // time.
            if (5 == itme.getMenuId()) {
                itme.setDisable(disableMenu);
            }
            this.menuItems.add(itme);
        }

        // On the call from initView the adapter does not exist yet, so no version bump or notify
        // happens and the new adapter reads the fresh list.
        if (this.pagerAdapter != null) {
            menuVersion++;
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read only inside refreshMenu: setDisable stores it without rebuilding, so it shows after the
     * next refresh, while resetDisable clears it and rebuilds at once.
     */
    private boolean disableMenu;

    public void setDisable(boolean disable) {
        disableMenu = disable;
    }

    /**
     * Called by a page fragment; dismissAllowingStateLoss also closes after the host state has
     * been saved, where a plain dismiss would throw.
     */
    @Override
    public void onActionFinished() {
        dismissAllowingStateLoss();
    }

    /**
     * Stores both flags before rebuilding; if the dialog is not yet added the rebuild is skipped
     * and initView's refresh uses them.
     */
    public void setLoginState(boolean isLoggedIn, boolean isNewUser) {
        this.isLoggedIn = isLoggedIn;
        this.isNewUser = isNewUser;
        refreshMenu();
    }

    /**
     * Header texts come from RedPacketConfig, with counts formatted as used/max in a fixed locale.
     * refreshMenu runs before the adapter is made so the first pages and the dot count see the
     * built list; the dot count uses the same ceiling as getCount.
     */
    @Override
    public void initView() {
        binding.closeButton.setOnClickListener(this);
        binding.countText.setText(String.valueOf(RedPacketConfig.getCount()));
        binding.titleText.setText(RedPacketConfig.getTitle());
        binding.progressText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d/%d", RedPacketConfig.getUsedCount(), RedPacketConfig.getMaxCount()));
        refreshMenu();
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new RedPacketMenuDialog.PageIndicatorListener(requireContext(),
                binding.indicatorLayout,
                menuItems != null && menuItems.size() > 0 ? menuItems.size() % 8 == 0 ? menuItems.size() / 8 : menuItems.size() / 8 + 1 : 0));
    }

    /**
     * Without a dialog window it returns before calling super. Window flags go on before super;
     * after it, a screenshot of the activity becomes the window background and the window fills
     * the screen, -1 being MATCH_PARENT in both directions.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtils.captureScreen(requireActivity())));
        window.setLayout(-1, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content view, which the
        // fragment library sets once this view exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only a view with id iv_close_dialog dismisses the dialog; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_dialog) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DialogRedPacketMenuBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogRedPacketMenuBinding.inflate(inflater, container, false);
    }

    /**
     * Rebuilds the menu so it reflects the currently stored login state and flags.
     */
    public void onRefreshEvent(LoginEvent event) {
        refreshMenu();
    }

    public void resetDisable() {
        disableMenu = false;
        refreshMenu();
    }
}
