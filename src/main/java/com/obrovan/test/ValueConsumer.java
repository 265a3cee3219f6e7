package com.obrovan.test;

/** Base type of Predicate: something that takes values of T; its users call no member of it. */
public interface ValueConsumer<T> {
}
