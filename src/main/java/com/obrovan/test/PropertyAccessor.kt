/*
 * Property that reads its value from a receiver through get and exposes a matching getter object
 * through accessor.
 */
package com.obrovan.test

interface PropertyAccessor<T, out V>: PropertyBase<V>, PropertyGetter<T, V>{
    fun get(receiver: T): V
    interface Accessor<T, out V> : ReflectionCallable<V>, FunctionBase<V>, PropertyGetter<T, V>
    fun accessor(): Accessor<T, V>
}
