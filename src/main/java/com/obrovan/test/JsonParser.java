/*
 * Wraps one Gson instance, which is created with each parser and reused. fromJson takes a Type, so
 * generic types can be parsed.
 */
package com.obrovan.test;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The project's name for reading JSON with Gson.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
