package com.obrovan.test;

import io.reactivex.Observer;

public interface ObservableSource2 <T> {

    /**
     * Accepts observers of T or of any supertype of T.
     */
    void subscribe(Observer<? super T> observer);
}
