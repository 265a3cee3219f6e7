/*
 * Contract for a player: duration, position, buffered percent, a byte state and the last error,
 * plus play, pause and stop controls. Two nested callbacks are declared: one that starts, and one
 * that vets seek, pause, stop and play for each TaskMessage and wraps errors.
 */
package com.obrovan.test;

public interface PlayerController {
    long getDuration();

    long getPosition();

    byte getState();

    void play();

    interface Startable {
        void start();
    }

    boolean pause();

    void stop();

    interface PlaybackCallback {
        boolean canSeek(TaskMessage event);

        boolean canPause(TaskMessage event);

        boolean canStop(TaskMessage event);

        boolean canPlay(TaskMessage event);

        Task getConfig();

        TaskMessage wrapError(Throwable error);
    }

    boolean isPlaying();

    Throwable getError();

    int getBufferedPercent();
}
