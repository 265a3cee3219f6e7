package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Small stand-in for the IM SDK (not the SDK): names a message content type on the wire (its objectName). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int ISPERSISTED = 1;

    String value();

    int flag() default 0;
}
