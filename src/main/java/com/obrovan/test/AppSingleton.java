/*
 * Provides one AppSingleton instance, created on first getInstance call when the JVM initializes
 * Holder.
 */
package com.obrovan.test;

/**
 * 单例
 */
public class AppSingleton extends BaseSingleton {
    private AppSingleton() {
        super();
    }

    public static AppSingleton getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AppSingleton instance = new AppSingleton();
    }
}
