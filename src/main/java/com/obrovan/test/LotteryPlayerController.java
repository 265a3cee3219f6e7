/*
 * Controls a playback session: binding to a Context, starting playback of a server or live URL
 * with index options and a listener, stopping, muting, and per-user status queries.
 */
package com.obrovan.test;

import android.content.Context;

public interface LotteryPlayerController {

    void bind(Context context);

    void unbind(Context context);

    boolean play(String serverUrl, String liveUrl, boolean video, int fileIndex,int clarityIndex,int ratioIndex, boolean playerAgentB, PlaybackListener playbackListener,boolean audioEnable);

    void stop();

    byte getStatus(int userId);

    boolean isConnected();

    boolean isReady();

    boolean isPlaying(int userId);

    void setMuted(boolean mute);
}
