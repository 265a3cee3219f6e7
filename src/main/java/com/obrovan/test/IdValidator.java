/*
 * Declares a single yes-or-no check on a long id.
 */
package com.obrovan.test;

/**
 * ID验证接口
 */
public interface IdValidator {
    boolean isValid(long id);
}
