/*
 * Implements HttpConnection on top of java.net.URLConnection, opening the connection in the
 * constructor with an optional proxy and timeouts from Options. Callers add headers and set the
 * method before execute connects, then read the body, code and headers. releaseConnection closes
 * the input stream. HTTP-only calls check for HttpURLConnection and return 0 or false for other
 * schemes. ConnectionFactory builds one request per URL, all sharing its Options.
 */
package com.obrovan.test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlConnectionRequest implements HttpConnection {

    protected URLConnection connection;

    public UrlConnectionRequest(String url, Options options) throws IOException
    {
        // A malformed string makes new URL throw MalformedURLException, which is an IOException.
        this(new URL(url), options);
    }

    public UrlConnectionRequest(URL url, Options options) throws IOException
    {
        // openConnection only creates the object, and no network traffic happens until connect or
        // a read.
        if (options != null && options.proxy != null)
            connection = url.openConnection(options.proxy);
        else
            connection = url.openConnection();

        if (options != null)
        {
            // A null timeout leaves the URLConnection default in place.
            if (options.readTimeout != null)
                connection.setReadTimeout(options.readTimeout);

            if (options.connectTimeout != null)
                connection.setConnectTimeout(options.connectTimeout);
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public int getResponseCode2() throws IOException {
        // A non-HTTP connection, such as one for a file URL, reports 0 instead of a status code.
        if (connection instanceof HttpURLConnection)
            return ((HttpURLConnection) connection).getResponseCode();
        return 0;
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public void releaseConnection() {
        try {
            // Any IOException, including one raised while obtaining the stream, is swallowed.
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean setRequestMethod2(String method) throws ProtocolException {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
            return true;
        }
        return false;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public boolean setRangeHeader(String env, long l) {
        // Range requests are not supported, so this always returns false and leaves the connection
        // unchanged.
        return false;
    }

    /**
     * Each create call opens a new connection with the same Options.
     */
    public static class ConnectionFactory implements EventDispatcher.RequestFactory {
        private Options options;

        public ConnectionFactory()
        {
            this(null);
        }

        public ConnectionFactory(Options options)
        {
            this.options = options;
        }

        @Override
        public HttpConnection create(String urlString) throws IOException {
            return new UrlConnectionRequest(urlString, options);
        }
    }

    public static class Options {
        private Proxy proxy;
        private Integer readTimeout;
        private Integer connectTimeout;
    }
}
