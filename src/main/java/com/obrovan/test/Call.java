/*
 * A blocking, cancellable call yielding T, plus a factory that builds such calls from a T request.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Call<T> {
    @NonNull
    T execute() throws IOException;

    void cancel();

    interface CallFactory<T> {
        @NonNull
        Call<T> newCall(@NonNull T request);

        @NonNull
        Class<T> responseType();
    }
}
