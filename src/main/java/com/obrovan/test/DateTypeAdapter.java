/*
 * Gson adapter for java.util.Date. FACTORY returns a fresh adapter only for the exact Date type.
 * read tries each stored DateFormat in order, then ISO 8601. write always uses the first,
 * US-locale format. parseDate and write are synchronized because DateFormat instances keep mutable
 * state.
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
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw type must match exactly, so Date subclasses get null and Gson picks another
            // adapter.
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * List order is parse priority, and index 0 is the only format used for writing.
     */
    private final List<DateFormat> dateFormats = new ArrayList<>();

    public DateTypeAdapter() {
        Locale locale = Locale.US;
        // 2 is DateFormat.MEDIUM for both the date style and the time style.
        this.dateFormats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // The default-locale format is added only when it differs from US, so the same format is
        // not tried twice.
        if (!Locale.getDefault().equals(locale)) {
            this.dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        // On Java 9 and later the JDK's default US patterns changed, so the older US pattern is
        // kept as a further parse option.
        if (JavaVersion.isJava9OrLater()) {
            this.dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(2, 2));
        }
    }

    private synchronized Date parseDate(String text) {
        for (DateFormat dateFormat : this.dateFormats) {
            try {
                // The first format that parses wins; a ParseException just moves on to the next
                // format.
                return dateFormat.parse(text);
            } catch (ParseException ignored) {
            }
        }
        try {
            // ISO 8601 is the last resort; if it also fails, the error becomes a
            // JsonSyntaxException carrying the text.
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(text, e);
        }
    }

    @Override
    public Date read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and read as a null Date rather than passed to the parser.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return parseDate(jsonReader.nextString());
    }

    @Override
    public synchronized void write(JsonWriter jsonWriter, Date date) throws IOException {
        if (date == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(this.dateFormats.get(0).format(date));
        }
    }
}
