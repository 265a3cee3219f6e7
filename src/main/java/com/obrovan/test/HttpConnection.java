/*
 * Declares what a connection object must offer: adding request headers and a range header from a
 * byte offset, choosing the method, executing, reading the response code, headers and body stream,
 * and releasing it.
 */
package com.obrovan.test;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    InputStream getInputStream() throws IOException;

    void addHeader(String name, String value);

    Map<String, List<String>> getRequestProperties();

    boolean setRangeHeader(String rangeKey, long downloadedBytes);

    int getResponseCode2() throws IOException;

    String getResponseHeaderField(String name);

    void execute() throws IOException;

    void releaseConnection();

    boolean setRequestMethod2(String requestMethod) throws ProtocolException;

    Map<String, List<String>> getResponseHeaders();

}
