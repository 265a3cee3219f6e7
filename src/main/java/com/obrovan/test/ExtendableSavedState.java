/*
 * Saves a view's parent state together with a map of named Bundles, so several independent parts
 * can keep their state in one Parcelable. writeToParcel writes the parent state, then the entry
 * count, then every key as a String array, then every value as a typed Bundle array. The private
 * Parcel constructor reads those four parts back in the same order, so the two methods must always
 * change together. The public constructor starts with an empty map, which callers fill before the
 * state is written.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {


    /**
     * The one-argument createFromParcel passes a null class loader, while the ClassLoaderCreator
     * variant forwards the loader it is given to the parent state.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

        @Override
        @Nullable
        public ExtendableSavedState createFromParcel(@NonNull Parcel source) {
            return new ExtendableSavedState(source, null);
        }

        @Override
        @NonNull
        public ExtendableSavedState createFromParcel(@NonNull Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override
        @NonNull
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    @NonNull
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    @NonNull
    public String toString() {
        return ("ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}");
    }

    /**
     * Keys and values are read into arrays sized by the leading count and then paired by index:
     * for a count of 2 with keys ["a","b"], values[0] is stored under "a" and values[1] under "b".
     */
    private ExtendableSavedState(@NonNull Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);

        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], values[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];

        for (int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

}
