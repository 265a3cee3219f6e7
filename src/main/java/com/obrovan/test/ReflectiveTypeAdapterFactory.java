/*
 * Builds JSON type adapters that read and write an object's fields by reflection. a obtains a
 * constructor for the type and collects BoundField entries for the included fields of the class
 * and its superclasses, keyed by JSON name in insertion order. FieldAdapter creates instances
 * through that constructor, sends each incoming name to its BoundField, and when writing walks the
 * same map. Whether a field takes part in each direction comes from the excluder. Its names come
 * from the pg1 annotation or the naming policy, and an og1 annotation can supply its adapter.
 */
package com.obrovan.test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过反射读写对象字段的类型适配器工厂。
 */
public final class ReflectiveTypeAdapterFactory implements mg1 {
    private final ug1 constructorConstructor;
    private final tf1 fieldNamingPolicy;
    private final vg1 excluder;
    private final ih1 jsonAdapterFactory;
    private final vh1 reflectionHelper = vh1.a();

    public ReflectiveTypeAdapterFactory(ug1 constructorConstructor
            , tf1 fieldNamingPolicy, vg1 excluder
            , ih1 jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    // 创建 `Field` 对应字段的类型适配器对象
    private BoundField createBoundField(
            final uf1 context, final Field field, final String name,
            final xh1<?> fieldType, boolean serialize, boolean deserialize) {
        // isPrimitive, taken from ch1.a on the raw field type, controls whether read may store
        // null into the field.
        final boolean isPrimitive = ch1.a(fieldType.getRawType());
        // ① 构建注解类型适配器
        og1 annotation = field.getAnnotation(og1.class);
        lg1<?> mapped = null;
        if (annotation != null) {
            mapped = jsonAdapterFactory.b(constructorConstructor, context, fieldType, annotation);
        }
        // jsonAdapterPresent records whether the adapter came from the field's og1 annotation;
        // only then does write use it directly, while an adapter obtained from the context is
        // wrapped in rh1 together with the declared field type.
        final boolean jsonAdapterPresent = mapped != null;
        // ② 没有注解适配器时，获取指定 类型（Type）类型适配器
        if (mapped == null) mapped = context.k(fieldType);

        final lg1<?> adapter = mapped;
        return new BoundField(name, serialize, deserialize) {
            @Override
            void write(ai1 writer, Object value)
                    throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                lg1 t = jsonAdapterPresent ? adapter
                        : new rh1<>(context, adapter, fieldType.getType());
                t.f(writer, fieldValue);
            }

            @Override
            void read(yh1 reader, Object value)
                    throws IOException, IllegalAccessException {
                Object fieldValue = adapter.d(reader);
                // When isPrimitive is true, a null read value is dropped and the field keeps
                // whatever the constructor gave it; otherwise null overwrites the field.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean isChanged(Object value) throws IOException, IllegalAccessException {
                // Entries not marked for serialization, including every alternate name, report
                // false and are never written; a serialized field is skipped only when it holds a
                // reference to the owning object itself.
                if (!serialized) return false;
                Object fieldValue = field.get(value);
                return fieldValue != value;
            }
        };
    }

    // 字段在序列化/反序列化时是否未被排除（返回 true 表示参与）
    static boolean excludeField(Field f, boolean serialize, vg1 excluder) {
        // Returns true when the field takes part in the given direction, that is, when both
        // excluder.c for its type and excluder.g for the field return false.
        return !excluder.c(f.getType(), serialize) && !excluder.g(f, serialize);
    }

    // 获取类型（Type）绑定字段（BoundField）
    private Map<String, BoundField> getBoundFields(uf1 context, xh1<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces get an empty map, so their adapter binds no fields.
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = type.getType();
        // Each pass handles the declared fields of one class, then passes the current type, raw
        // class and generic superclass through tg1.p to get the next type, stopping at Object;
        // subclass fields therefore precede inherited ones in the map.
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                // 获取是否允许序列化与反序列化
                boolean serialize = excludesField(field, true);
                boolean deserialize = excludesField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                reflectionHelper.b(field);
                Type fieldType = tg1.p(type.getType(), raw, field.getGenericType());
                // 获取字段名，可能是注解指定字段名，也可能是根据命名规范获取字段名
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    // Names after index 0 are bound with serialize false, so they can match input
                    // but never appear in output.
                    if (i != 0) serialize = false; // only serialize the default name
                    BoundField boundField = createBoundField(
                            context, field, name, xh1.get(fieldType), serialize, deserialize);
                    // 创建字段类型适配器
                    BoundField replaced = result.put(name, boundField);
                    // previous keeps the first entry this field displaced: with names ["a","b"]
                    // where an earlier field already used "b", the put for "a" returns null, the
                    // put for "b" returns that earlier entry, and the exception then names "b".
                    if (previous == null) {
                        previous = replaced;
                    }
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // 继承上级类型
            type = xh1.get(tg1.p(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    private List<String> getFieldNames(Field f) {
        pg1 annotation = f.getAnnotation(pg1.class);
        // Without pg1 the naming policy derives a single name; with it, value() comes first and
        // each alternate() follows in declared order.
        if (annotation == null) {
            String name = fieldNamingPolicy.a(f);
            return Collections.singletonList(name);
        }
        String serializedName = annotation.value();
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedName);
        }
        List<String> fieldNames = new ArrayList<>(alternates.length + 1);
        fieldNames.add(serializedName);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    @Override
    public <T> lg1<T> a(uf1 context, xh1<T> type) {
        Class<? super T> raw = type.getRawType();
        // Types not assignable to Object get no adapter from this factory.
        if (!Object.class.isAssignableFrom(raw)) return null; // it's a primitive!
        ah1<T> constructor = constructorConstructor.a(type);
        return new FieldAdapter<>(constructor, getBoundFields(context, type, raw));
    }

    public boolean excludesField(Field f, boolean serialize) {
        return excludeField(f, serialize, excluder);
    }

    /**
     * Type adapter that reflects over the fields of a class.
     */
    public static final class FieldAdapter<T> extends lg1<T> {
        private final ah1<T> constructor;
        private final Map<String, BoundField> boundFields;

        FieldAdapter(ah1<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T d(yh1 in) throws IOException {
            // When Q returns zh1.NULL, M is called and null is returned before any instance is
            // built.
            if (in.Q() == zh1.NULL) {
                in.M();
                return null;
            }

            T instance = constructor.a();

            // IllegalStateException raised inside the loop is rethrown wrapped in jg1, while
            // IllegalAccessException from field access becomes an AssertionError.
            try {
                in.e();

                while (in.t()) {
                    String name = in.K();
                    BoundField field = boundFields.get(name);
                    // Names with no bound field, or bound for writing only, are passed to a0
                    // instead of to a field's read.
                    if (field == null || !field.deserialized) {
                        in.a0();
                    } else {
                        field.read(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                throw new jg1(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            in.l();
            return instance;
        }

        @Override
        public void f(ai1 out, T value) throws IOException {
            if (value == null) {
                out.F();
                return;
            }

            out.g();
            try {
                // Fields are written in map order, subclass fields before inherited ones, each as
                // its name through z followed by the field's write.
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.isChanged(value)) {
                        out.z(boundField.name);
                        boundField.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.l();
        }
    }

    /**
     * Binds one JSON name to one reflected field; serialized and deserialized decide whether
     * FieldAdapter writes it, reads it, or both, under this name.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract boolean isChanged(Object value) throws IOException, IllegalAccessException;

        abstract void write(ai1 writer, Object value)
                throws IOException, IllegalAccessException;

        abstract void read(yh1 reader, Object value)
                throws IOException, IllegalAccessException;
    }
}
