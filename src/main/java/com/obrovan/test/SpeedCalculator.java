/*
 * Estimates a rate in value units per millisecond of uptimeMillis. recordEnd stores the baseline
 * time and value, and recordStart then sets speed to the average since that baseline and clears
 * the sample time. recordPause samples the rate between calls, updating at most once per
 * minInterval unless speed is 0. reset zeros speed and the sample time.
 */
package com.obrovan.test;

import android.os.SystemClock;

public class SpeedCalculator implements TimeTracker {

  private int minInterval = 1000; // 1秒
  private long startTime;
  private long startValue;
  private long lastSampleTime;
  private long lastSampleValue;
  private int speed;

  public SpeedCalculator() {

  }

  @Override
  public void recordStart(long timeMark) {
    if (startTime <= 0) {
      return;
    }
    long bytes = timeMark - startValue;
    lastSampleTime = 0;
    long time = SystemClock.uptimeMillis() - startTime;
    if (time <= 0) {
      speed = (int)bytes;
    } else {
      // Integer division: 5000 units over 2000 ms gives a speed of 2, not 2.5.
      speed = (int)(bytes / time);
    }
  }

  @Override
  public void recordEnd(long timeMark) {
    startTime = SystemClock.uptimeMillis();
    startValue = timeMark;
  }

  @Override
  public void recordPause(long timeMark) {
    boolean update = true;

    if (minInterval <= 0) {
      return;
    }

    if (lastSampleTime != 0) {
      long time = SystemClock.uptimeMillis() - lastSampleTime;
      // 间隔短于minInterval且速度不为0（或间隔不为正）时不更新
      if (!(time >= minInterval) && (speed != 0 || time <= 0)) {
        update = false;
      } else {
        speed = (int)((timeMark - lastSampleValue) / time);
        speed = Math.max(0, speed);
      }
    }

    if (update) {
      lastSampleValue = timeMark;
      lastSampleTime = SystemClock.uptimeMillis();
    }
  }

  @Override
  public void reset() {
    speed = 0;
    lastSampleTime = 0;
  }
}
