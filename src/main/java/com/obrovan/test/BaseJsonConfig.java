/*
 * Subclasses override parseJson to read their fields; the base reads nothing.
 */
package com.obrovan.test;

import org.json.JSONObject;

/**
 * Base of configs read from a JSON object.
 */
public class BaseJsonConfig {
    public void parseJson(JSONObject json) {
    }
}
