package com.obrovan.test;

import java.util.List;

/** What MenuPresenter hands back to a red-packet menu page. */
public interface MenuPageView {
    /** The sign-in result (menu id 5). */
    void onUserExpInfo(SignResult userExpInfo);

    /** The customer-service link, or null when the server has none (menu id 8). */
    void onServicerInfo(QrcodesAndServicer info);

    /** The user's unclaimed red packets. */
    void showRedPacket(String type, List<RedPacketItem> data, String message);
}
