/*
 * Makes a reflective member accessible by calling setAccessible(true) on it, overriding
 * ReflectionSupport.
 */
package com.obrovan.test;

import java.lang.reflect.AccessibleObject;

final class AccessibleObjectSetter extends ReflectionSupport {
    AccessibleObjectSetter() {
    }

    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
