package com.obrovan.test;

public interface ObservableSource2 <T> {

    /**
     * Accepts observers of T or of any supertype of T.
     */
    void subscribe(ab2<? super T> observer);
}
