/*
 * Builds circular-reveal animations for a CircularRevealWidget, plus a listener that holds the
 * widget's reveal cache for the length of the animation. On API 21 and up the property animation
 * runs together with the platform circular reveal; below that only the property animation runs.
 */
package com.obrovan.test;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class RevealAnimatorUtils {

  @NonNull
  public static Animator createRevealAnimator(@NonNull final CircularRevealWidget target,
      float centerX, float centerY, float endRadius) {

    // Animates the target's reveal info towards the given center and radius.
    ObjectAnimator revealAnimator =
        ObjectAnimator.ofObject(target, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
            new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius));

    // Android native circular animation on L+
    if (Build.VERSION.SDK_INT >= 21) {
      // The native reveal starts from the widget's current radius, so a RevealInfo must be set
      // before this call, or it throws.
      CircularRevealWidget.RevealInfo info = target.getRevealInfo();
      if (info == null) {
        throw new IllegalStateException(
            "Caller must set a non-null RevealInfo before calling this.");
      }

      float currentEndRadius = info.radius;

      // The center coordinates are truncated to int: 10.9 becomes 10.
      Animator circularAnimator =
          ViewAnimationUtils.createCircularReveal(
              (View) target, (int) centerX, (int) centerY, currentEndRadius, endRadius);

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(revealAnimator, circularAnimator);
      return animatorSet;
    }

    return revealAnimator;
  }

  @NonNull
  public static Animator.AnimatorListener createRevealListener(@NonNull final CircularRevealWidget target) {
    // Attach this to the animator from createRevealAnimator, so the cache built at the start is
    // destroyed at the end.
    return new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        target.buildCircularRevealCache();
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        target.destroyCircularRevealCache();
      }
    };
  }
}
