package com.tencent.map.geolocation;

/** Stand-in for the Tencent location SDK (not served by any registry): a location request and its detail level. */
public class TencentLocationRequest {
    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }
}
