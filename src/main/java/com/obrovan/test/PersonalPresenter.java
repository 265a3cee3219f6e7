package com.obrovan.test;

/**
 * Playback-style controls: volume, mute, progress, channel selection and lifecycle calls.
 */
public interface PersonalPresenter extends BaseView {
    void onStart();

    void setVolume(int soundVol);

    void setMuted(boolean mute);

    void setProgress(int duration);

    int getCount();

    void reset();

    void release();

    int getIndex();

    void refresh();

    void select(int selectedChannelIndex);

    void setEnabled(boolean enabled);
}
