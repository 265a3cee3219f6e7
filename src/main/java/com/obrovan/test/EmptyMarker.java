/*
 * A Gson JsonElement with a shared INSTANCE. Every EmptyMarker equals every other and they share
 * one hash, and deepCopy returns INSTANCE.
 */
package com.obrovan.test;

public final class EmptyMarker extends com.google.gson.JsonElement {
    /** Shared instance. */
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Deprecated
    public EmptyMarker() {}

    @Override
    public EmptyMarker deepCopy() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof EmptyMarker;
    }

    @Override
    public int hashCode() {
        return EmptyMarker.class.hashCode();
    }
}
