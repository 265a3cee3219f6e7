/*
 * Static facade in which every public method forwards its arguments unchanged to a static method
 * of yh2, ph2, qh2, rh2, uh2 or vh2, holding no state and needing no call order. The class extends
 * yh2, so yh2's static members are also reachable through it. Apart from sortList, fail and
 * joinTo, each method returns the callee's result unchanged; fail and joinTo are described at
 * their own lines.
 */
package com.obrovan.test;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionUtilsKt extends yh2 {

    public static <T> List<T> concatCollections(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return yh2.A(collection, elements);
    }

    public static <T> List<T> appendElement(Collection<? extends T> collection, T element) {
        return yh2.B(collection, element);
    }

    public static <T> T firstElement(Iterable<? extends T> iterable) {
        return yh2.C(iterable);
    }

    public static <T> List<T> copyToList(Iterable<? extends T> iterable) {
        return yh2.G(iterable);
    }

    public static <T> List<T> copyCollectionToList(Collection<? extends T> collection) {
        return yh2.I(collection);
    }

    public static <T> Set<T> copyToSet(Iterable<? extends T> iterable) {
        return yh2.J(iterable);
    }

    public static <T> List<T> listOfOne(T element) {
        return ph2.b(element);
    }

    /**
     * Takes a raw List and Comparable plus an int bound and an Object mask, and passes all six
     * straight through to qh2.e without looking at any of them.
     */
    public static int binarySearchRange(List list, Comparable key, int fromIndex, int toIndex, int bound, Object mask) {
        return qh2.e(list, key, fromIndex, toIndex, bound, mask);
    }

    public static <T> List<T> emptyListOf() {
        return qh2.f();
    }

    public static <T> int lastIndexOfList(List<? extends T> list) {
        return qh2.g(list);
    }

    public static <T> List<T> listOfItems(T... items) {
        return qh2.h(items);
    }

    public static <T> List<T> mutableListOfItems(T... items) {
        return qh2.i(items);
    }

    public static <T> List<T> listOfNonNullItems(T... items) {
        return qh2.j(items);
    }

    public static <T> List<T> copyOfList(List<? extends T> list) {
        return qh2.k(list);
    }

    /**
     * If qh2.m() ever returns, the throw null statement raises a NullPointerException, so this
     * method never completes normally and callers can treat it as not returning.
     */
    public static void fail() {
        qh2.m();
        throw null;
    }

    public static <T> int elementIndexAt(Iterable<? extends T> iterable, int index) {
        return rh2.n(iterable, index);
    }

    public static <T extends Comparable<? super T>> void sortList(List<T> list) {
        uh2.o(list);
    }

    public static <T> boolean addAllItems(Collection<? super T> collection, Iterable<? extends T> elements) {
        return vh2.p(collection, elements);
    }

    public static <T> boolean addAllArray(Collection<? super T> collection, T[] elements) {
        return vh2.q(collection, elements);
    }

    public static <T> fm2<T> asSequenceOf(Iterable<? extends T> iterable) {
        return yh2.r(iterable);
    }

    public static <T> List<T> dropFirstCount(List<? extends T> list, int count) {
        return yh2.s(list, count);
    }

    public static <T> T lastItem(List<? extends T> list) {
        return yh2.u(list);
    }

    /**
     * Forwards every argument to yh2.w and ignores anything it produces; the caller gets back the
     * same buffer it passed in, so further appends can be chained on it.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer,
                                    CharSequence separator,
                                    CharSequence prefix,
                                    CharSequence postfix,
                                    int limit,
                                    CharSequence truncated,
                                    hk2 transform, int mask, Object handler) {
        yh2.w(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, handler);
        return buffer;
    }

    public static <T> T lastElement(List<? extends T> list) {
        return yh2.z(list);
    }
}
