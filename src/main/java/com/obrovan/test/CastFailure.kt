/*
 * ClassCastException subclass carrying an optional message, left open for subclassing.
 */
package com.obrovan.test

open class CastFailure(message: String?) : ClassCastException(message) {
}
