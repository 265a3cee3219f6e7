package com.tencent.map.geolocation;

/** Stand-in for the Tencent location SDK (not served by any registry): a located position, only its city. */
public interface TencentLocation {
    String getCity();
}
