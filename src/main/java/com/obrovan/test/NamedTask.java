/*
 * Abstract base with a name fixed once at construction and a public, mutable task that starts
 * null.
 */
package com.obrovan.test;

public abstract class NamedTask {

    public Runnable task = null;

    protected final String name;

    public NamedTask(String name) {
        super();
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
