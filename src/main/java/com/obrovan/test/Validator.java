package com.obrovan.test;

/**
 * A single validation rule; implementations report pass or fail with no error detail.
 */
public interface Validator {

    /**
     *  校验规则
     * @return boolean true 校验通过 false 校验失败
     */
    boolean isValid();
}
