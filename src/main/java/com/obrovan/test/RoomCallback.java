/*
 * View callback for joining and leaving a room, each with five string arguments, plus a mute
 * change whose boxed Boolean may be null.
 */
package com.obrovan.test;

interface RoomCallback extends BaseView {
	void onRoomJoined(String id, String type, String message, String extra, String timestamp);
	void onRoomLeft(String id, String type, String message, String extra, String timestamp);
	void onMuteChanged(String userId, Boolean muted);
}
