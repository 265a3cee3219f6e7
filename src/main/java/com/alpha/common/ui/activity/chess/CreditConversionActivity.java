/*
 * Hosts a swipeable set of credit-conversion pages under a tab bar and hands the list page's
 * selection back to the caller on exit. onCreate inflates the binding, loads the tab titles and
 * then calls initTabs. initTabs wires an inner pager adapter that creates one fragment per
 * position on first request and caches it in the activity's fields. Tab taps and page swipes both
 * lead to onTabSelected, which activates or refreshes the fragment for that position if it already
 * exists. Both back paths call returnResult before the activity finishes, so the result is in
 * place when it closes.
 */
package com.alpha.common.ui.activity.chess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ConversionCardFragment;
import com.obrovan.test.ConversionListFragment;
import com.obrovan.test.ConversionSecondFragment;
import com.obrovan.test.ConversionThirdFragment;
import com.obrovan.test.CreditConversionBinding;
import com.obrovan.test.DeviceUtils3;

public class CreditConversionActivity extends BaseActivity {
    private CreditConversionBinding binding;
    private ConversionCardFragment cardFragment;
    private ConversionListFragment listFragment;
    private ConversionSecondFragment secondFragment;
    private ConversionThirdFragment thirdFragment;
    private String[] titles;

    private class ConversionPagerAdapter extends FragmentPagerAdapter {
        public ConversionPagerAdapter(FragmentManager fragmentManager) {
            // The value 1 is the FragmentPagerAdapter behavior in which only the visible page's
            // fragment reaches the resumed state; the other pages stay attached but only started.
            super(fragmentManager, 1);
        }

        @Override
        public Fragment getItem(int i) {
            // What position 0 shows depends on the device: tablets get the card fragment built
            // with true and other devices get the list fragment. Position 1 is the second
            // fragment, and every other position falls through to the third.
            if (i == 0) {
                if (DeviceUtils3.isTablet(CreditConversionActivity.this)) {
                    if (CreditConversionActivity.this.cardFragment == null) {
                        CreditConversionActivity.this.cardFragment = new ConversionCardFragment(true);
                    }
                    return CreditConversionActivity.this.cardFragment;
                }
                if (CreditConversionActivity.this.listFragment == null) {
                    CreditConversionActivity.this.listFragment = ConversionListFragment.newInstance();
                }
                return CreditConversionActivity.this.listFragment;
            }
            if (i == 1) {
                if (CreditConversionActivity.this.secondFragment == null) {
                    CreditConversionActivity.this.secondFragment = ConversionSecondFragment.newInstance();
                }
                return CreditConversionActivity.this.secondFragment;
            }
            if (CreditConversionActivity.this.thirdFragment == null) {
                CreditConversionActivity.this.thirdFragment = ConversionThirdFragment.newInstance();
            }
            return CreditConversionActivity.this.thirdFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // After a configuration change the fragment manager hands back its restored fragment
            // instead of calling getItem, so the list fragment is captured again here to keep
            // returnResult reading the instance actually shown.
            Object item = super.instantiateItem(container, i);
            if (item instanceof ConversionListFragment) {
                CreditConversionActivity.this.listFragment = (ConversionListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // The page count follows the titles array from resources, so adding a title adds a
            // page, and getItem maps any position past 1 to the third fragment.
            return CreditConversionActivity.this.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return CreditConversionActivity.this.titles[i];
        }
    }

    private void initTabs() {
        // Keeps up to two pages on each side of the current one alive, so with three tabs no
        // fragment is torn down while switching.
        this.binding.viewPager.setOffscreenPageLimit(2);
        ConversionPagerAdapter conversionPagerAdapter = new ConversionPagerAdapter(getSupportFragmentManager());
        this.binding.viewPager.setAdapter(conversionPagerAdapter);
        // These tabs are replaced when setupWithViewPager below rebuilds the bar from
        // getPageTitle, which reads the same titles array.
        for (String str : this.titles) {
            TabLayout tabLayout = this.binding.tabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(str);
            tabLayout.addTab(tab);
        }
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CreditConversionActivity.this.binding.viewPager.setCurrentItem(tab.getPosition());
                CreditConversionActivity.this.onTabSelected(tab.getPosition());
            }
        });
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes reach onTabSelected through this listener, and taps reach it through the
                // tab listener above.
                CreditConversionActivity.this.onTabSelected(i);
            }
        });
    }

    private void onBackClick(View view) {
        returnResult();
        finish();
    }

    private void returnResult() {
        ConversionListFragment conversionListFragment = this.listFragment;
        // No result is set when the list page was never created or reports no changes, which
        // leaves the caller with the default cancelled result.
        if (conversionListFragment == null || !conversionListFragment.hasChanges()) {
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", this.listFragment.getSelectedItems());
        // -1 is RESULT_OK, and the "data" extra carries the list fragment's selected items as a
        // parcelable list.
        setResult(-1, intent);
    }

    private void onTabSelected(int i) {
        // On page 0 only tablets react, by activating the card fragment, and the phone list
        // fragment gets no call. Pages 1 and 2 refresh only once the adapter has created their
        // fragment.
        if (i == 0) {
            if (DeviceUtils3.isTablet(this)) {
                ConversionCardFragment conversionCardFragment = this.cardFragment;
                if (conversionCardFragment != null) {
                    conversionCardFragment.setActive(true);
                    return;
                }
                return;
            }
            return;
        }
        if (i == 1) {
            ConversionSecondFragment conversionSecondFragment = this.secondFragment;
            if (conversionSecondFragment != null) {
                conversionSecondFragment.refresh();
                return;
            }
            return;
        }
        if (i == 2 && this.thirdFragment != null) {
            this.thirdFragment.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, the same
        // order onBackClick uses.
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CreditConversionBinding creditConversionBindingInflate = CreditConversionBinding.inflate(getLayoutInflater());
        this.binding = creditConversionBindingInflate;
        setContentView(creditConversionBindingInflate.getRoot());
        this.binding.backButton.setOnClickListener(view -> onBackClick(view));
        // Titles must be loaded before initTabs runs, because the adapter's count and page titles
        // read this array.
        this.titles = getResources().getStringArray(ArrayRes.credit_conversion_titles);
        initTabs();
    }
}
