/*
 * Describes a property reference whose identity is its owner, name and signature, with a receiver
 * that only equality also checks. Comparisons with other KProperty kinds, and the string form,
 * defer to the reflected property when one is available.
 */
package com.obrovan.test;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReference extends ReflectiveCallable implements KProperty {
    public PropertyReference() {
    }

    /**
     * Two PropertyReference objects are equal when owner, name, signature and receiver all match.
     * Any other KProperty is compared through the reflected property.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PropertyReference)) {
            if (obj instanceof KProperty) {
                // Another kind of KProperty is compared against the reflected property.
                return obj.equals(getReflected());
            }
            return false;
        }
        PropertyReference propertyReference = (PropertyReference) obj;
        return getOwner().equals(propertyReference.getOwner()) && getName().equals(propertyReference.getName()) && getSignature().equals(propertyReference.getSignature()) && Intrinsics.areEqual(getReceiver(), propertyReference.getReceiver());
    }

    public int hashCode() {
        // The receiver is left out of the hash, which is still consistent with equals, because
        // equal objects share owner, name and signature.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    protected KProperty getReflectedProperty() {
        return (KProperty) super.getReflectedOrThrow();
    }

    public String toString() {
        KCallable reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on, as a boolean: flags 3 gives true, and flags 2 gives
        // false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }
}
