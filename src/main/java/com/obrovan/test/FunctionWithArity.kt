package com.obrovan.test

interface FunctionWithArity<out R> : FunctionBase<R> {
    /**
     * Number of parameters the function takes.
     */
    val arity: Int
}
