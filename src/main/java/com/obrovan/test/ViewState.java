/*
 * Each method ends in throw null, which throws a NullPointerException at the call, so none of them
 * returns normally.
 */
package com.obrovan.test;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public final class ViewState {
    public void restoreState(@NonNull Bundle state) {
        throw null;
    }

    @NonNull
    public Bundle saveState() {
        throw null;
    }

    @IdRes
    public int getId() {
        throw null;
    }

    public boolean isRestored() {
        throw null;
    }

    public void setId(@IdRes int id) {
        throw null;
    }
}
