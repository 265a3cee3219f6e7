/*
 * Extends the base JSON configuration with a server URL read from the same object.
 */
package com.obrovan.test;

import org.json.JSONObject;

public class ServerConfig extends BaseJsonConfig {
    private String serverUrl;

    @Override
    public void parseJson(JSONObject json) {

        // A null object leaves every field, inherited ones included, unchanged.
        if (json == null) {
            return;
        }

        super.parseJson(json);
        // A missing key yields an empty string rather than null.
        serverUrl=json.optString("serverUrl");
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
