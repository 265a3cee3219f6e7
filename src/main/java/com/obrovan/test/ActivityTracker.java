/*
 * Records the most recently created or resumed activity in a process-wide singleton, so code
 * without an Activity reference can fetch the current one.
 */
package com.obrovan.test;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity last resumed; the Application registers it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * A WeakReference, so holding the last activity does not keep it from being garbage-collected;
     * getTopActivity then returns null.
     */
    private WeakReference<Activity> top;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return top == null ? null : top.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one. Example: A resumes, then B
        // is created, so top is B; if B is destroyed before resuming, top becomes null rather than
        // A until A resumes again.
        if (getTopActivity() == activity) top = null;
    }
}
