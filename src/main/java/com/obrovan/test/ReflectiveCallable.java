/*
 * Base for callable references that report a receiver, owner, name and signature. It lazily
 * resolves a full KCallable through the subclass's computeReflected. The result is cached in a
 * transient field, so after deserialization it is computed again on first use. getReflectedOrThrow
 * treats a subclass that returns this same object as lacking reflection support and throws.
 */
package com.obrovan.test;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

import java.io.Serializable;

public abstract class ReflectiveCallable implements KCallable, Serializable {
    /**
     * Shared marker stored as the receiver when none is bound; the no-argument constructor uses
     * it.
     */
    public static final Object NO_RECEIVER = NoReceiverHolder.INSTANCE;
    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean topLevel;
    /**
     * Not serialized; null means the value has not been computed yet.
     */
    private transient KCallable reflected;

    protected abstract KCallable computeReflected();

    public ReflectiveCallable() {
        this(NO_RECEIVER);
    }

    protected ReflectiveCallable(Object receiver) {
        this(receiver, null, null, null, false);
    }

    protected ReflectiveCallable(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    public KCallable getReflected() {
        KCallable result = this.reflected;
        if (result == null) {
            result = this.computeReflected();
            this.reflected = result;
        }

        return result;
    }

    public Object getReceiver() {
        return this.receiver;
    }

    public String getName() {
        return this.name;
    }

    public KDeclarationContainer getOwner() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        } else {
            // Top-level owners resolve to a Kotlin package container and all others to a Kotlin
            // class. Without an owner class the result is null.
            return this.topLevel ? Reflection.getOrCreateKotlinPackage(ownerClass) : Reflection.getOrCreateKotlinClass(ownerClass);
        }
    }

    protected KCallable getReflectedOrThrow() {
        KCallable result = this.getReflected();
        if (result == this) {
            throw new KotlinReflectionNotSupportedError();
        } else {
            return result;
        }
    }

    public String getSignature() {
        return this.signature;
    }

    private static class NoReceiverHolder implements Serializable {
        private static final NoReceiverHolder INSTANCE = new NoReceiverHolder();

        private NoReceiverHolder() {
        }
    }
}
