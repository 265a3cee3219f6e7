/*
 * Every callback is a default no-op, so an implementation overrides only the lifecycle steps it
 * needs; onCreate receives the saved state.
 */
package com.obrovan.test;

import android.os.Bundle;

/**
 * Lifecycle a presenter follows from its screen; each step does nothing unless overridden.
 */
public interface BaseView {
    default void onCreate(Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
