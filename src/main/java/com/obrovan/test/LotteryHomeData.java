/*
 * Mutable holder for a home-screen payload of banners, lottery entries, prize entries and
 * platforms. Every list is null until set. Setters store the given reference as is, so later
 * changes made through that reference show through the getters.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

public class LotteryHomeData {

    private List<BannerInfo> bannerList;
    /**
     * Typed as ArrayList, unlike the other lists, so its setter needs that concrete type.
     */
    private ArrayList<Object> lotteryList;
    private List<Object> prizeList;
    private List<PlatformInfo> platforms;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public ArrayList<Object> getLotteryList() {
        return lotteryList;
    }

    public List<PlatformInfo> getPlatforms() {
        return platforms;
    }

    public List<Object> getPrizeList() {
        return prizeList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setLotteryList(ArrayList<Object> lotteryList) {
        this.lotteryList = lotteryList;
    }

    public void setPlatforms(List<PlatformInfo> platforms) {
        this.platforms = platforms;
    }

    public void setPrizeList(List<Object> prizeList) {
        this.prizeList = prizeList;
    }
}
