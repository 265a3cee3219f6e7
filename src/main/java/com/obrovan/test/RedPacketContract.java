/*
 * Declares the grab call, keyed by list position, packet id and room id, plus a teardown call.
 */
package com.obrovan.test;

/** Grabs a red packet for a list position; onDestroy cancels what is in flight. */
public interface RedPacketContract {

    void grabRedPacket(int position, String redPacketId, String roomId);

    void onDestroy();
}
