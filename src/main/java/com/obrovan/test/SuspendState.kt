/*
 * Three states declared in order, giving COROUTINE_SUSPENDED, UNDECIDED and RESUMED the ordinals
 * zero to two.
 */
package com.obrovan.test

enum class SuspendState{
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
