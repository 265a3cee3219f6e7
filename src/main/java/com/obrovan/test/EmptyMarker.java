package com.obrovan.test;

public final class EmptyMarker extends BaseMarker {
    /** Shared instance. */
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Deprecated
    public EmptyMarker() {}

    /**
     * Any EmptyMarker is equal, so instances from the deprecated constructor match INSTANCE.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof EmptyMarker;
    }

    @Override
    public int hashCode() {
        return EmptyMarker.class.hashCode();
    }
}
