/*
 * Declares serializable, comparable descriptors whose visitor can be accepted or rejected, either
 * possibly throwing AppException.
 */
package com.obrovan.test;

import java.io.Serializable;

public interface Descriptor<T extends Descriptor, F> extends Serializable, Comparable<T> {
    void accept(Visitor visitor) throws AppException;

    void reject(Visitor visitor) throws AppException;
}
