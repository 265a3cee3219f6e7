/*
 * Two calls: load the list for a type, and onDestroy when the owner goes away.
 */
package com.obrovan.test;

/** Loads a list of one type (the chat ranking of {@link ListPresenter2}) for a {@link DataCallback2}. */
public interface TypeListPresenter {
    void loadByType(String type);

    void onDestroy();
}
