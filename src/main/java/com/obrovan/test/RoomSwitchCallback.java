/*
 * Seven no-argument methods, one per outcome, so an implementer must supply a reaction to each,
 * even if that reaction does nothing.
 */
package com.obrovan.test;

/**
 * The outcome of RoomUtil's entry check for a chat room: entered (free, or by level, balance or
 * VIP), a password room to verify, refused (cancel) or nothing to do.
 */
public interface RoomSwitchCallback {
    void onCancel();

    void onEnterFree();

    void onEnterByLevel();

    void onEnterByBalance();

    void onEnterByVip();

    void onPasswordRequired();

    void onIgnored();
}
