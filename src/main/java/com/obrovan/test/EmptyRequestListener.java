/*
 * Glide transition that never animates: transition returns false, so Glide sets the resource on
 * the target without any animation. The factory gives every request the same shared instance,
 * which works because the object holds no state.
 */
package com.obrovan.test;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.Transition.ViewAdapter;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.load.DataSource;

public class EmptyRequestListener<R> implements Transition<R> {

    static final EmptyRequestListener<?> instance = new EmptyRequestListener<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(final Object model, final ViewAdapter adapter) {
        return false;
    }

    private static final TransitionFactory<?> factory = new Factory<>();

    public static class Factory<R> implements TransitionFactory<R> {

        @Override
        public Transition<R> build(final DataSource dataSource,
                                    final boolean isFirstResource) {
            // The unchecked cast works for every R, since the instance holds no value of type R.
            return (Transition<R>) instance;
        }
    }
}
