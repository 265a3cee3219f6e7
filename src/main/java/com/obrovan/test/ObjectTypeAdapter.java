/*
 * Gson adapter for values declared as Object. Reading turns any JSON value into plain Java values
 * (lists, string-keyed maps, strings, doubles, booleans or null), recursing into arrays and
 * objects. Writing looks up the adapter for the value's runtime class and hands the value to it.
 * FACTORY is how Gson obtains this adapter, and only for the exact Object type.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for other types tells Gson to ask the next registered factory.
            if (type.getRawType() == Object.class) {
                // The unchecked cast holds because T is Object on this branch.
                return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
            } else {
                return null;
            }
        }
    };
    private final Gson gson;

    ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<Object>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case BEGIN_OBJECT:
                // LinkedTreeMap keeps insertion order, so keys stay in the order they appear in
                // the JSON; a repeated name keeps the later value because put overwrites.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case STRING:
                return in.nextString();

            case NUMBER:
                // Every number becomes a Double, so 3 reads back as 3.0 and integers above 2^53
                // lose precision.
                return in.nextDouble();

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            default:
                // Reached for END_ARRAY, END_OBJECT, NAME or END_DOCUMENT, none of which can start
                // a value.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The runtime class decides the adapter, so a String stored in an Object field goes to
        // Gson's String adapter.
        TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
        // A plain new Object() maps back to this adapter; writing {} here stops write from calling
        // itself without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }

        typeAdapter.write(out, value);
    }
}
