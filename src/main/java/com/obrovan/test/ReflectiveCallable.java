package com.obrovan.test;

import java.io.Serializable;

public abstract class ReflectiveCallable implements ReflectionCallable, Serializable {
    public static final Object NO_RECEIVER = NoReceiverHolder.INSTANCE;
    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean topLevel;
    private transient ReflectionCallable reflected;

    protected abstract ReflectionCallable computeReflected();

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

    public ReflectionCallable getReflected() {
        ReflectionCallable result = this.reflected;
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

    public ClassContainer getOwner() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        } else {
            return this.topLevel ? ReflectionFactory.getOrCreatePackage(ownerClass) : ReflectionFactory.getOrCreateClass(ownerClass);
        }
    }

    protected ReflectionCallable getReflectedOrThrow() {
        ReflectionCallable result = this.getReflected();
        if (result == this) {
            throw new ReflectionNotSupportedError();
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
