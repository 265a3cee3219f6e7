/*
 * Internal open PropertyReference subclass with only a no-argument constructor.
 */
package com.obrovan.test

internal open class DefaultPropertyReference : PropertyReference {

    constructor() : super() {
    }
}
