/*
 * Declares a single callback, release, with no arguments or result.
 */
package com.obrovan.test;

/**
 * Reads a Descriptor's fields from the Transport a CallFactory built it on; StreamEnvelope
 * releases it after each message.
 */
public interface Visitor {
    void release();
}
