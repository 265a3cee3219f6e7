package com.obrovan.test;

/**
 * A predicate whose test may throw checked exceptions to its caller.
 */
public interface ThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {

    /**
     * Tests the value and returns a boolean.
     * @param t the value to test
     * @return true if the test passed
     * @throws Exception on failure
     */
    public boolean test(T t) throws Exception;
}
