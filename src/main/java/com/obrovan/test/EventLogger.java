/*
 * Callbacks for a data request: start, progress counts, each result and failure, added to
 * BaseLogger.
 */
package com.obrovan.test;

public interface EventLogger extends BaseLogger {
void onStart();

void onProgress(String dataType, double totalSize, int requestCount, int successCount);

void onResult(String dataType, int packetCount, String kind, String request);

void onFailure(String request);

}
