/*
 * Presenter for the agent center whose lifecycle callbacks are all empty except onDestroy, which
 * disposes its CompositeDisposable. The constructor takes a context and a view but keeps neither.
 */
package com.alpha.common.ui.activity.agentCenter.agent;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obrovan.test.CompositeDisposable;

public class AgentCenterPresenterImpl implements AgentCenterPresenter {

    /**
     * Holds subscriptions so they can be released together in onDestroy; nothing is added to it in
     * this class.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public AgentCenterPresenterImpl(Context context, @NonNull AgentCenterView viewer) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        subscriptions.dispose();
    }
}
