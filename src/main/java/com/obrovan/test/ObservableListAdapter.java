/*
 * Holds a list of data items with one view per item, each built by the subclass's createView, and
 * notifies at most one registered observer whenever the data is replaced.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

public abstract class ObservableListAdapter<T extends View, E> extends Observable {
    private AdapterObserver observer;
    protected List<T> views;
    protected List<E> data;

    public ObservableListAdapter(Context context) {
    }

    private boolean hasObserver() {
        return observer != null;
    }

    private void notifyDataChanged() {
        if (hasObserver()) {
            // java.util.Observable skips notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers("UPDATE_DATA");
        }
    }

    protected void registerObserver(AdapterObserver observer) {
        // A second registration throws, so each adapter is attached to a single observer.
        if (hasObserver()) {
            throw new IllegalStateException(String.format("The %s has been attached to the %s!", toString(), this.observer.toString()));
        }
        this.observer = observer;
        addObserver(observer);
    }

    public List<E> getData() {
        return data;
    }

    protected List<T> getViews() {
        if (views == null) {
            // Before setData has run, this returns an empty list rather than null.
            return Collections.emptyList();
        }
        return views;
    }

    /*
     * Initialize the contents of the Adapter
     */
    public void setData(List<E> data) {
        // A null list is ignored and the previous data stays; otherwise the views are rebuilt in
        // item order (three items give three views) and the observer receives "UPDATE_DATA".
        if (data == null) return;
        this.data = data;
        views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            T view = createView(data.get(i));
            views.add(view);
        }
        notifyDataChanged();
    }

    /*
     * Create a new view
     */
    protected abstract T createView(E t);
}
