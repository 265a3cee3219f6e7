/*
 * Starts a list of animators together in an AnimatorSet and makes the set last as long as the
 * longest of them. It does this by adding an extra do-nothing animator whose duration is the
 * largest duration plus start delay.
 */
package com.obrovan.test;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {
    public static void playTogetherWithLongestDuration(
            @NonNull AnimatorSet animatorSet, @NonNull List<Animator> animations) {
        long totalDuration = 0;
        int size = animations.size();
        for (int i = 0; i < size; i++) {
            Animator currentAnimator = animations.get(i);
            // Each animator counts as its delay plus its duration, so a 300 ms animator with a 100
            // ms delay counts as 400 ms.
            long playTime = currentAnimator.getDuration() + currentAnimator.getStartDelay();
            totalDuration = Math.max(totalDuration, playTime);
        }
        // An int animator from 0 to 0 changes nothing and only pads the set's length.
        Animator dummyAnimator = ValueAnimator.ofInt(0, 0);
        dummyAnimator.setDuration(totalDuration);
        // Inserting at index 0 changes the caller's list, so the list must accept additions; a
        // fixed-size list such as one from Arrays.asList throws UnsupportedOperationException
        // here.
        animations.add(0, dummyAnimator);
        animatorSet.playTogether(animations);
    }
}
