/*
 * Settings for a push connection: mode, payload, enabled flag and host. The host is resolved
 * lazily. A host set on the instance wins; otherwise the first getHost copies in the result of
 * getDefaultHost and keeps it. getDefaultHost prefers a process-wide host set through
 * setDefaultHost, then the sandbox host when the channel is a sandbox, then the fallback host when
 * asked for, then a built-in production host.
 */
package com.obrovan.test;

import java.util.Map;

public class PushConfig implements Cloneable {

    /**
     * Static and shared by all instances. Changing it does not affect instances whose getHost has
     * already cached a host.
     */
    public static String defaultHost;
    public static final String fallbackHost = Constants.fallbackHost;
    private String host;
    private int mode;
    private String payload;
    private boolean enabled = Defaults.enabled;

    public PushConfig(Map<String, Integer> map, int mode, String value, ConnectionOptions connectionOptions) {
        init(map, mode, value, connectionOptions);
    }

    public static final void setDefaultHost(String host) {
        PushConfig.defaultHost = host;
    }


    private void init(Map<String, Integer> map, int mode, String value, ConnectionOptions connectionOptions) {
        this.mode = mode;
    }

    public static final String getDefaultHost() {

        String defaultHost = PushConfig.defaultHost;

        if (defaultHost != null) {
            return defaultHost;
        }

        if (ChannelUtil.isSandbox()) {
            return "sandbox.xmpush.xiaomi.com";
        }

        if (ChannelUtil.useFallbackHost()) {
            return fallbackHost;
        }

        return "app.chat.xiaomi.net";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public byte[] getBytes() {
        throw null;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return this.payload;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * The host is cached on the first call. After that, setHost(null) makes the next call resolve
     * the default again.
     */
    public String getHost() {
        if (this.host == null) {
            this.host = getDefaultHost();
        }
        return this.host;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
