/*
 * Shows a sliding tab strip over a ViewPager of record list pages for one game code. onCreate
 * reads the code from the arguments, and initView picks the tab titles for that code. setupPages
 * later builds one list fragment per title, all sharing the same data, and installs a fresh
 * adapter that reads the shared fragments list and titles array. Each page reports refreshes back
 * to this fragment, which forwards them to the listener set from outside.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class TabPagerFragment extends BaseFragment implements BetListener {

  protected SlidingTabLayout tabLayout;

  protected ViewPager viewPager;

  private String code;

  private BetListener listener;

  /**
   * Shared with the adapter; its size must match titles, because getCount uses this list while
   * getPageTitle indexes titles.
   */
  private ArrayList<TrendRecordListFragment> fragments = new ArrayList<>();

  /**
   * Stays null until initView runs; setupPages does nothing before that.
   */
  String[] titles;

  /**
   * Replaces fragments with one new page per title.
   */
  public void setupPages(ArrayList<LotteryRecord> data) {
    // If called before initView, the data is dropped rather than kept for later.
    if (titles == null) {
      return;
    }
    fragments.clear();
    // Each page gets its index, the game code and the same data list; for example, four titles
    // give four fragments at positions 0 to 3.
    for (int i = 0; i < titles.length; i++) {
      TrendRecordListFragment listFragment = new TrendRecordListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("position", i);
      bundle.putString("code",code);
      bundle.putSerializable("data",data);
      listFragment.setArguments(bundle);
      listFragment.setListener(this);
      fragments.add(listFragment);
    }
    // A new adapter is set on each call, so pages from a previous call are replaced rather than
    // appended.
    final ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager);
  }

  public void setListener(BetListener listener) {
    this.listener = listener;
  }

  @Override
  public void onRefresh() {
    // With no listener set, refreshes from the pages are ignored.
    if (listener != null) {
      listener.onRefresh();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      code = getArguments().getString("code");
    }
  }

  @Override
  public void initView(View contentView) {
    tabLayout = contentView.findViewById(IdRes.tabLayout);
    viewPager = contentView.findViewById(IdRes.viewPager);
    fragments.clear();
    // An empty or unmatched code yields an empty titles array, so setupPages then builds no pages.
    if (!TextUtils.isEmpty(code)) {
      switch (code) {
        case "ssc":
          titles = getResources().getStringArray(ArrayRes.titlesSsc);
          break;
        case "11x5":
          titles = getResources().getStringArray(ArrayRes.titles11x5);
          break;
        case "fc3d":
          titles = getResources().getStringArray(ArrayRes.titlesFc3d);
          break;
        case "pk10":
          titles = getResources().getStringArray(ArrayRes.titlesPk10);
          break;
        case "qtcp":
          titles = getResources().getStringArray(ArrayRes.titlesFc3d);
          break;
        case "ksan":
          titles = getResources().getStringArray(ArrayRes.titlesKsan);
          break;
        default: titles = new String[]{};
          break;
      }
    }else {
      titles = new String[]{};
    }

  }

  @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutRes.tabPagerFragment, container, false);
  }

  private class ContentPagerAdapter extends FragmentPagerAdapter {

    public ContentPagerAdapter(FragmentManager fm) {
      // Only the visible page is moved to resumed; the other pages stay started.
      super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
      return titles[position];
    }
  }
}
