/*
 * View callback that receives success and failure counts, an overall flag and a message.
 */
package com.obrovan.test;

public interface ResultCallback4 extends BaseView {

    void onResult(int successCount, int failCount, boolean success, String message);
}
