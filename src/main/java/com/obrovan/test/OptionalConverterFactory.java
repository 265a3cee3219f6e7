/*
 * Lets response types declared as Optional<T> reuse the converter for T. The factory matches only
 * the Optional raw type and looks up the registry's converter for its type argument. It then wraps
 * that converter, so each converted body passes through Optional.ofNullable.
 */
package com.obrovan.test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
final class OptionalConverterFactory extends ResponseConverter.Factory {
  static final ResponseConverter.Factory factory = new OptionalConverterFactory();

  @Nullable
  @Override
  public ResponseConverter<ResponsePayload, ?> responseConverter(
      Type type, Annotation[] annotations, ConverterRegistry retrofit) {
    // Any other raw type yields null, the nullable result that means this factory does not handle
    // it.
    if (rawType(type) != Optional.class) {
      return null;
    }

    // Index 0 is the T of Optional<T>, and the type is cast to ParameterizedType once the raw type
    // is known to be Optional.
    Type innerType = parameterUpperBound(0, (ParameterizedType) type);
    ResponseConverter<ResponsePayload, Object> delegate =
        retrofit.findResponseConverter(innerType, annotations);
    return new OptionalBodyConverter<>(delegate);
  }

  @IgnoreJRERequirement
  static final class OptionalBodyConverter<T> implements ResponseConverter<ResponsePayload, Optional<T>> {
    final ResponseConverter<ResponsePayload, T> delegate;

    OptionalBodyConverter(ResponseConverter<ResponsePayload, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Optional<T> convert(ResponsePayload value) throws IOException {
      // A null from the delegate becomes Optional.empty() rather than null, and IOExceptions from
      // the delegate pass straight through.
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}
