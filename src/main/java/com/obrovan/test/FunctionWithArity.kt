/*
 * FunctionBase whose arity is redeclared as an abstract read-only property.
 */
package com.obrovan.test

import kotlin.jvm.internal.FunctionBase

interface FunctionWithArity<out R> : FunctionBase<R> {
    override val arity: Int
}
