/*
 * Callbacks for touch gestures. Each receives the MotionEvent, with deltas for move and scroll,
 * two events plus velocities for fling, and a GestureHelper.GestureState at gesture start and end.
 */
package com.obrovan.test;

import android.view.MotionEvent;

public interface GestureListener {
    void onDown(MotionEvent e);
    
    void onUp(MotionEvent e);
    
    void onMove(MotionEvent e, float dX, float dY);
    
    void onScroll(MotionEvent e, float dX, float dY);

    void onLongPress(MotionEvent e);
    
    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onGestureStart(MotionEvent e, GestureHelper.GestureState gestureState);

    void onGestureEnd(MotionEvent e, GestureHelper.GestureState gestureState);
}
