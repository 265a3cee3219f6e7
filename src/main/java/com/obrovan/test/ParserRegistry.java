/*
 * Collects Glide image header parsers in the order they were added, with adding and reading
 * synchronized on the registry.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ParserRegistry {

    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        // Returns the live list, not a copy, so later additions show up in it.
        return parsers;
    }
}
