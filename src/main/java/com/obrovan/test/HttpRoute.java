/*
 * Runtime-visible method annotation that describes an HTTP call: a required verb, a path that
 * defaults to empty, and whether the call carries a body.
 */
package com.obrovan.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {
    String path() default "";

    String method();

    boolean hasBody() default false;
}
