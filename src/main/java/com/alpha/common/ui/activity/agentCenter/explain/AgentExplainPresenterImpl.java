/*
 * Receives the explain screen's lifecycle callbacks; only onDestroy does any work, clearing the
 * disposable container, and the constructor keeps neither its context nor its view.
 */
package com.alpha.common.ui.activity.agentCenter.explain;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import io.reactivex.disposables.CompositeDisposable;


public class AgentExplainPresenterImpl implements AgentExplainPresenter {

    /**
     * clear() disposes every held subscription but leaves the container usable for new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AgentExplainPresenterImpl(Context context, @NonNull AgentExplainView view) {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
