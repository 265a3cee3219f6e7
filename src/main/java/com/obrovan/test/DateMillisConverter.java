/*
 * Converts java.util.Date, or any subclass, to and from its epoch-millisecond value: write returns
 * a boxed long and read expects a Long and wraps it in a new Date.
 */
package com.obrovan.test;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateMillisConverter implements ValueWriter, ValueReader {

    @Override
    public final Object write(Object obj) {
        final Date date = (Date) obj;
        return date.getTime();
    }

    @Override
    public final boolean canHandle(Class<?> aClass) {
        return Date.class.isAssignableFrom(aClass);
    }

    @Override
    public final Object read(Object obj, Type c) {
        return new Date((Long) obj);
    }

}
