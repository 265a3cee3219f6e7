/*
 * Serializable factory that turns a Transport request into a Visitor.
 */
package com.obrovan.test;

import java.io.Serializable;

public interface CallFactory extends Serializable {
    Visitor create(Transport request);
}
