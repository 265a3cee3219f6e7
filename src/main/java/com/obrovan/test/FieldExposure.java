package com.obrovan.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注字段是否参与 JSON 序列化与反序列化。
 */
@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldExposure {
    /**
     * Whether the annotated field is written when serializing to JSON.
     */
    boolean serialize() default true;

    /**
     * Whether the annotated field is read when deserializing from JSON.
     */
    boolean deserialize() default true;
}
