/*
 * Runtime-retained annotation for types that lists tag numbers and an optional object type
 * indication, which reads as -1 when omitted.
 */
package com.obrovan.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
public @interface DescriptorTag {
    int[] tags();

    int objectTypeIndication() default -1;
}
