/*
 * Declares an annotation allowed only on fields and kept at run time, so code can read its one
 * string value through reflection.
 */
package com.obrovan.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON key of a bean field (each is written equal to the field's name, which is the key Gson uses). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value();
}
