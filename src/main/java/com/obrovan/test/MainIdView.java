/*
 * Four callbacks: submit success, opening a main id, too little balance, or a rejected draw.
 */
package com.obrovan.test;

/** What {@link MainIdPresenter} reports back to the open-envelope dialog. */
public interface MainIdView {
    void onSubmitSuccess();

    void openMain(String mainId);

    void onInsufficientBalance();

    void onDrawRejected();
}
