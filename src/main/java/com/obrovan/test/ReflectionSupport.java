/*
 * Strategy for opening reflected members: subclasses decide how an AccessibleObject, the common
 * parent of Field, Method and Constructor, is made accessible.
 */
package com.obrovan.test;

import java.lang.reflect.AccessibleObject;

/** Makes reflected members accessible (AccessibleObjectSetter turns off the access checks). */
abstract class ReflectionSupport {
    public abstract void makeAccessible(AccessibleObject ao);
}
