package com.viewpagerindicator;

/** Stand-in for the ViewPagerIndicator library's IconPagerAdapter (not the library): one icon per page. */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
