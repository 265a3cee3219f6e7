/*
 * Callbacks for each outcome of a room-entry check. Each receives the list position, and most also
 * receive the room id and the chat info.
 */
package com.obrovan.test;

/** The outcomes of RoomUtil.checkEnterRoom for a red-envelope room. */
public interface ChatEnterListener {
    void onPasswordPassed(int position, String roomId, RedEnvelopeChatInfo chat);

    void onPasswordDialogShown(int position);

    void onLevelRestricted(int position, String roomId, RedEnvelopeChatInfo chat);

    void onPasswordRequired(int position, String roomId, RedEnvelopeChatInfo chat);

    void onEnterOpenRoom(int position, String roomId, RedEnvelopeChatInfo chat);

    void onEnterDenied(int position);
}
