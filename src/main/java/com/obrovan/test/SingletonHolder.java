/*
 * Holds one process-wide Delegate, reached through a lazily created singleton.
 */
package com.obrovan.test;

public class SingletonHolder {

    private static volatile SingletonHolder instance = null;
    private Delegate delegate;

    public static SingletonHolder getInstance() {
        // Double-checked locking. volatile makes the constructed instance visible to threads that
        // skip the lock.
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
