/*
 * The protected constructor lets only subclasses and this package create instances.
 */
package com.obrovan.test;

/** Base class of the app-wide singletons (AppSingleton); they call only its constructor. */
public class BaseSingleton {
    protected BaseSingleton() {
    }
}
