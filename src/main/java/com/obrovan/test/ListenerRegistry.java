/*
 * Keeps a single static Listener for BaseActivity start, stop, resume and pause callbacks, shared
 * by all callers; hasListener reports whether one is present.
 */
package com.obrovan.test;

public class ListenerRegistry {
    private static Listener listener;

    public static Listener getListener() {
        return listener;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }

    public interface Listener {
        void onStart(BaseActivity baseActivity);

        void onStop(BaseActivity baseActivity);

        void onResume(BaseActivity baseActivity);

        void onPause(BaseActivity baseActivity);
    }
}
