/*
 * Listener told either which category and company were picked, or that picking was cancelled.
 */
package com.obrovan.test;

public interface DataCallback {

    void onItemSelected(Category ca, Company company);

    void onCancel();
}
