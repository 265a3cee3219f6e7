/*
 * Callback contract for preparing an AnimationFrameBase, given a Random the implementation can
 * draw values from.
 */
package com.obrovan.test;

import java.util.Random;

public interface Initializer {
    void initialize(AnimationFrameBase animationFrameBase, Random random);
}
