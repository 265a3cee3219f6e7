/*
 * Tracks which rows have their swipe layout open and refreshes the attached adapter when an open
 * row is removed. In single mode one openPosition is kept, with -1 meaning none; in multiple mode
 * a set of positions is kept. The inner listeners update this state for one row position each.
 * PositionSwipeStateListener reads isOpen to choose which call to make on a layout.
 */
package com.obrovan.test;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public abstract class SwipeItemAdapter implements SwipeItemContract {

    protected int openPosition = -1;
    protected Set<Integer> openPositions = new HashSet<>();
    protected Set<SwipeLayout> openLayouts = new HashSet<>();
    /**
     * Defaults to Single, which uses openPosition; Multiple uses openPositions.
     */
    private SelectMode choiceMode = SelectMode.Single;
    protected BaseAdapter baseAdapter;
    protected RecyclerView.Adapter recyclerAdapter;

    /**
     * Throws IllegalArgumentException for a null adapter or one that does not implement
     * SwipeItemContract; recyclerAdapter is left null here.
     */
    public SwipeItemAdapter(BaseAdapter baseAdapter) {
        if (baseAdapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        if (!(baseAdapter instanceof SwipeItemContract)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        this.baseAdapter = baseAdapter;
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : openLayouts) {
            if (s != layout) {
                // Layouts are compared by reference, so only the exact given instance is skipped.
                s.n();
            }
        }
    }

    public void removeOpenPosition(int positionID){
        if (choiceMode == SelectMode.Multiple) {
            openPositions.remove(Integer.valueOf(positionID));
        } else {
            if (openPosition == positionID) {
                openPosition = -1;
            }
        }
        // baseAdapter takes precedence, and recyclerAdapter is only notified when baseAdapter is
        // null. The adapter is refreshed even if the position was not open.
        if(baseAdapter != null){
            baseAdapter.notifyDataSetChanged();
        }else if(recyclerAdapter != null){
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /*
     * Asks the attached adapter for the swipe layout id of the position; -1 when none is attached.
     */
    public int getSwipeLayoutId(int position) {
        if (baseAdapter != null) {
            // The attached adapter must implement SwipeLayoutIdProvider, or the cast throws
            // ClassCastException.
            return ((SwipeLayoutIdProvider) baseAdapter).getSwipeLayoutId(position);
        } else if (recyclerAdapter != null) {
            return ((SwipeLayoutIdProvider) recyclerAdapter).getSwipeLayoutId(position);
        }
        return -1;
    }

    public boolean isOpen(int position) {
        if (choiceMode == SelectMode.Multiple) {
            return openPositions.contains(Integer.valueOf(position));
        } else {
            return openPosition == position;
        }
    }

    /**
     * Keeps the open-state records in step with one row's layout; setPosition rebinds the listener
     * when the row shows another position.
     */
    class PositionSwipeListener extends com.daimajia.swipe.b {

        private int position;

        PositionSwipeListener(int position) {
            this.position = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (choiceMode == SelectMode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void e(SwipeLayout layout) {
            // In multiple mode the position joins the set. In single mode closeAllExcept runs for
            // the other layouts first, and then this position becomes the only open one.
            if (choiceMode == SelectMode.Multiple) {
                openPositions.add(position);
            } else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void f(SwipeLayout layout) {
            // Clears this row's record; in single mode openPosition is reset to -1 whatever
            // position it held.
            if (choiceMode == SelectMode.Multiple) {
                openPositions.remove(Integer.valueOf(position));
            } else {
                openPosition = -1;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    class PositionSwipeStateListener implements SwipeLayout.g {

        private int position;

        PositionSwipeStateListener(int position) {
            this.position = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            // Calls J(false, false) on the layout when this position is recorded as open, and
            // o(false, false) otherwise.
            if (isOpen(position)) {
                layout.J(false, false);
            } else {
                layout.o(false, false);
            }

        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Groups a row's position with its swipe and state listeners.
     */
    class SwipeHolder {
        int position;
        PositionSwipeListener swipeListener;
        PositionSwipeStateListener stateListener;

        SwipeHolder(int position, PositionSwipeListener swipeListener, PositionSwipeStateListener stateListener) {
            this.swipeListener = swipeListener;
            this.stateListener = stateListener;
        }
    }

}
