package com.obrovan.test;

import java.util.List;

public class HomeIndex {
    private List<BannerInfo> bannerList;
    private List<AdvisoryEssay> noticeList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public List<AdvisoryEssay> getNoticeList() {
        return noticeList;
    }
}
