package com.obrovan.test;

public interface EmitterSource2<T> {

    /**
     * Pushes values into the given emitter. It may throw any exception, including checked ones.
     */
    void subscribe(ValueEmitter<T> emitter) throws Exception;
}
