/*
 * Presenter contract: it takes a main id and its two status flags, and must be destroyed when its
 * screen is done.
 */
package com.obrovan.test;

/** Grabs (or not) the envelope of one main id, by its status flags, before its detail page opens. */
public interface MainIdPresenter {
    void onDestroy();

    void handleFlags(String switchFlag, String feedbackFlag);

    void setMainId(String mainId);
}
