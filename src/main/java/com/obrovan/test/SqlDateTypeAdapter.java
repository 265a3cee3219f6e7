/*
 * Gson adapter that reads and writes java.sql.Date values as text in the "MMM d, yyyy" pattern,
 * mapping JSON null to null in both directions. FACTORY hands out a fresh adapter only when the
 * requested raw type is exactly java.sql.Date.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null for any other type tells Gson to try the next registered factory.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe and is built with the default locale, so month names
     * follow the device locale; read and write are synchronized because both share this one
     * instance.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateTypeAdapter() {
    }

    @Override
    public synchronized Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            try {
                long time = this.dateFormat.parse(reader.nextString()).getTime();
                return new Date(time);
            } catch (ParseException e) {
                // Parse failures are rethrown unchecked as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Date value) throws IOException {
        // A null value is written as JSON null rather than formatted.
        writer.value(value == null ? null : this.dateFormat.format(value));
    }
}
