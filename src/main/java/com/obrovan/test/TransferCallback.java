/*
 * Lets a transfer report progress in transferred and total counts, completion, warnings, errors
 * and waits in milliseconds, and ask whether to retry after a given exception.
 */
package com.obrovan.test;

public interface TransferCallback {

    void onProgress(TransferTask task, long transferred, long total);

    void onComplete();

    void onWarning(Exception e);

    void onError(Exception e);

    void onWaiting(long millis);

    boolean shouldRetry(Exception e);

}
