/*
 * Animates a view's height linearly from heightFrom to heightTo by rewriting its
 * LayoutParams.height on each frame and requesting a new layout.
 */
package com.obrovan.test;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation2 extends Animation {
  protected final View view;//动画作用的对象
  protected final int startHeight;//开始高度
  protected float heightDelta;//变化的差值

  public HeightAnimation2(View view, int heightFrom, int heightTo) {
    this.view = view;
    this.startHeight = heightFrom;
    // Negative when the view shrinks.
    this.heightDelta = heightTo - heightFrom;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    final LayoutParams layoutParams = view.getLayoutParams();
    // For example, from 100 to 300 at interpolatedTime 0.5 this gives 100 + 200 * 0.5 = 200; the
    // cast truncates any fraction.
    layoutParams.height = (int)(startHeight + heightDelta * interpolatedTime);
    view.requestLayout();
  }

  /**
   * Tells the animation framework that this animation changes the view's bounds.
   */
  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
