package com.obrovan.test;

/** What the red-packet list hears about a grab started for a list position. */
public interface RedPacketView {

    /** The server refused with a generic error. */
    void onItemSuccess(int position);

    /** No packet left to grab (code 179). */
    void onItemFailed(int position);

    /** Grabbed: the amount is credited. */
    void onItemProcessing(int position, RedpacketReceiveResult response);

    /** Not allowed (code 307): every packet becomes unavailable. */
    void onAllItemsFailed();
}
