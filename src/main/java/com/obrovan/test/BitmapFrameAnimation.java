/*
 * Plays an AnimationDrawable by picking, for a given time, which frame's bitmap to expose through
 * the inherited frameBitmap field. The constructor shows frame 0 and sums all frame durations
 * once, and updateFrame maps the time since the inherited startTime onto that total.
 */
package com.obrovan.test;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

public class BitmapFrameAnimation extends AnimationFrameBase {
    private AnimationDrawable animation;
    private int totalDuration;

    public BitmapFrameAnimation(AnimationDrawable anim) {
        this.animation = anim;
        // Frames are cast to BitmapDrawable here and in updateFrame, so a frame of any other
        // drawable type throws ClassCastException.
        this.frameBitmap = ((BitmapDrawable) this.animation.getFrame(0)).getBitmap();
        this.totalDuration = 0;
        for (int i = 0; i < this.animation.getNumberOfFrames(); i++) {
            this.totalDuration += this.animation.getDuration(i);
        }
    }

    @Override
    public boolean updateFrame(long currentTime) {
        // The base class decides first whether an update applies. If it declines, the frame is
        // left unchanged and false is returned.
        if (!super.updateFrame(currentTime)) {
            return false;
        }
        long elaped = currentTime - this.startTime;
        long totalElaped = elaped;
        // past the end: stop a one-shot animation, otherwise wrap around
        if (elaped > ((long) this.totalDuration)) {
            if (this.animation.isOneShot()) {
                return false;
            }
            totalElaped %= (long) this.totalDuration;
        }
        elaped = 0;
        // The loop picks the first frame whose cumulative end passes the elapsed time. With three
        // 100 ms frames, 450 ms in a looping animation wraps to 150, and frame 1 (ending at 200)
        // is chosen.
        for (int i = 0; i < this.animation.getNumberOfFrames(); i++) {
            elaped += (long) this.animation.getDuration(i);
            if (elaped > totalElaped) {
                this.frameBitmap = ((BitmapDrawable) this.animation.getFrame(i)).getBitmap();
                return true;
            }
        }
        // This is reached when elapsed equals the total exactly, since that value is not wrapped.
        // The previous bitmap stays in place and true is still returned.
        return true;
    }
}
