/*
 * Turns DefaultItemAnimator's batches into one start call and one end call on a listener. The
 * running flag is set when pending animations are launched and cleared once isRunning reports
 * nothing left. Overlapping batches therefore give a single start, and a batch that animates
 * nothing ends at once.
 */
package com.obrovan.test;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** The item animator of the home's game list; tells its listener when the list's animations start and end. */
public class ListItemAnimator extends DefaultItemAnimator {
    private Animation.AnimationListener listener;
    /**
     * Pairs each start with one end; both listener calls pass a null Animation.
     */
    private boolean running;

    public void setListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void runPendingAnimations() {
        if (!running && listener != null) listener.onAnimationStart(null);
        running = true;
        super.runPendingAnimations();
        // A batch with nothing to animate leaves isRunning false, so the end is reported right
        // away.
        if (!isRunning()) finished();
    }

    @Override
    public void onAnimationFinished(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onAnimationFinished(viewHolder);
        if (!isRunning()) finished();
    }

    private void finished() {
        if (running && listener != null) listener.onAnimationEnd(null);
        running = false;
    }
}
