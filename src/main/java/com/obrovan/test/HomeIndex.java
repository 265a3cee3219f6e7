package com.obrovan.test;

import java.util.List;

public class HomeIndex {
    private List<BannerInfo> bannerList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }
}
