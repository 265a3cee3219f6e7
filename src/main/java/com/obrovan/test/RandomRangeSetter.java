/*
 * Sets a frame's initialValue to a random int from minValue up to, but not including, maxValue, or
 * exactly minValue when the two are equal.
 */
package com.obrovan.test;

import java.util.Random;

/*******
 *
 * 在一個設定範圍內，產生一個隨機數值給指定參數
 *
 ********/
public class RandomRangeSetter
        implements Initializer {
    private int minValue;
    private int maxValue;

    public RandomRangeSetter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void initialize(AnimationFrameBase af, Random random) {
        int min = minValue;
        if (minValue != maxValue) {
            int range = maxValue - minValue;
            // e.g. 10 and 20 give 10 to 19; maxValue below minValue makes nextInt throw.
            min += random.nextInt(range);
        }
        af.initialValue = min;
    }
}
