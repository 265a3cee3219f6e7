/*
 * Base for filters that decide whether a given NamedTask matches.
 */
package com.obrovan.test;

public abstract class BaseFilter {

    public abstract boolean matches(NamedTask task);
}
