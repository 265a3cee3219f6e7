package com.obrovan.test;

import java.lang.reflect.Type;

public final class PrimitiveTypes {
  /** Returns true if a type is a primitive class. */
  public static boolean isPrimitive2(Type type) {
    // Only a Class can count; parameterized types and other Type instances give false.
    return type instanceof Class<?> && ((Class<?>) type).isPrimitive();
  }

  /** Returns the corresponding wrapper type of {@code type} if it is a primitive type. */
  public static <T> Class<T> boxed(Class<T> type) {
    // Wrapper classes and other non-primitive classes come back unchanged; void maps to Void. Each
    // cast holds because T is that primitive's wrapper.
    if (type == int.class) {
      return (Class<T>) Integer.class;
    } else if (type == float.class) {
      return (Class<T>) Float.class;
    } else if (type == byte.class) {
      return (Class<T>) Byte.class;
    } else if (type == double.class) {
      return (Class<T>) Double.class;
    } else if (type == long.class) {
      return (Class<T>) Long.class;
    } else if (type == char.class) {
      return (Class<T>) Character.class;
    } else if (type == boolean.class) {
      return (Class<T>) Boolean.class;
    } else if (type == short.class) {
      return (Class<T>) Short.class;
    } else if (type == void.class) {
      return (Class<T>) Void.class;
    } else return type;
  }
}
