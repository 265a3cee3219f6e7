/*
 * Gson factory that builds an adapter from the class named in a type's TypeAdapterBinding
 * annotation. create returns null for unannotated types so Gson moves on to its other factories.
 * Otherwise createAdapterFromAnnotation instantiates the named class, adapts it according to which
 * interface it implements, and optionally wraps the result to be null safe.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Creates an adapter for a type annotated with {@link TypeAdapterBinding}.
 */
public final class JsonAdapterAnnotationFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public JsonAdapterAnnotationFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
        // The annotation is read from the raw class, so List<Foo> and List<Bar> share whatever
        // List itself carries.
        TypeAdapterBinding annotation = targetType.getRawType().getAnnotation(TypeAdapterBinding.class);
        if (annotation == null) {
            return null;
        }
        return (TypeAdapter<T>) createAdapterFromAnnotation(constructorConstructor, gson, targetType, annotation);
    }

    TypeAdapter<?> createAdapterFromAnnotation(ConstructorConstructor constructorConstructor,
                                               Gson gson, TypeToken<?> targetType, TypeAdapterBinding annotation) {
        // The bound class is instantiated through the same ConstructorConstructor Gson uses for
        // model objects, so it needs a constructor that can build it.
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();

        TypeAdapter<?> typeAdapter;
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            // A nested factory may return null for this type; null is then returned and the
            // nullSafe step is skipped.
            typeAdapter = ((TypeAdapterFactory) instance).create(gson, targetType);
        } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
            // A class implementing both interfaces fills both slots; with only one, the other side
            // is passed to TreeTypeAdapter as null.
            JsonSerializer<?> jsonSerializer = instance instanceof JsonSerializer
                    ? (JsonSerializer) instance
                    : null;
            JsonDeserializer<?> jsonDeserializer = instance instanceof JsonDeserializer
                    ? (JsonDeserializer<?>) instance
                    : null;
            typeAdapter = new TreeTypeAdapter(
                    jsonSerializer, jsonDeserializer, gson, targetType, null);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass().getName() + " as a @JsonAdapter for " + targetType.toString()
                    + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
                    + " JsonSerializer or JsonDeserializer.");
        }

        // nullSafe lets JSON null and Java null pass through without reaching the wrapped adapter.
        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = typeAdapter.nullSafe();
        }

        return typeAdapter;
    }
}
