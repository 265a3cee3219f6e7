/*
 * Turns colon-separated, string-encoded method signatures into MethodDescriptor objects, and hands
 * out numbered Invocation.StaticInfo slots tied to one owner class and method name. Every type
 * name goes through resolveClass, using the owner class's loader. Primitive names come from a
 * static table, and "*" becomes null. createSlot numbers slots in call order from a per-instance
 * counter, and the static helpers wrap a StaticInfo with its target objects and arguments into an
 * Invocation.
 */
package com.obrovan.test;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MethodResolver {
    /**
     * Starts null and is filled the first time a lookup fails. Later failures then skip the
     * Class.forName call.
     */
    static Class classNotFoundClass = null;
    /**
     * Maps primitive names such as "int" to their Class objects, because Class.forName cannot load
     * a primitive by name.
     */
    static Hashtable primitiveClasses;
    
    /**
     * Shared zero-length array for invocations that take no arguments, so none is allocated per
     * call.
     */
    private static Object[] emptyArgs;
    ClassLoader classLoader;
    /**
     * Slot counter read and advanced by createSlot. The first slot gets 0.
     */
    int index;
    Class ownerClass;
    String methodName;

    static {
        MethodResolver.primitiveClasses = new Hashtable();
        MethodResolver.primitiveClasses.put("void", Void.TYPE);
        MethodResolver.primitiveClasses.put("boolean", Boolean.TYPE);
        MethodResolver.primitiveClasses.put("byte", Byte.TYPE);
        MethodResolver.primitiveClasses.put("char", Character.TYPE);
        MethodResolver.primitiveClasses.put("short", Short.TYPE);
        MethodResolver.primitiveClasses.put("int", Integer.TYPE);
        MethodResolver.primitiveClasses.put("long", Long.TYPE);
        MethodResolver.primitiveClasses.put("float", Float.TYPE);
        MethodResolver.primitiveClasses.put("double", Double.TYPE);
        MethodResolver.emptyArgs = new Object[0];
    }

    public MethodResolver(final String methodName, final Class ownerClass) {
        super();
        this.methodName = methodName;
        this.ownerClass = ownerClass;
        this.index = 0;
        // This is null for classes loaded by the bootstrap loader. resolveClass then falls back to
        // the one-argument Class.forName.
        this.classLoader = ownerClass.getClassLoader();
    }

    // Unknown class names resolve to ClassNotFoundException's class instead of failing.
    static Class resolveClass(final String className, final ClassLoader classLoader) {
        // A "*" entry resolves to null, so the resulting array holds null at that position.
        if (className.equals("*")) {
            return null;
        }
        // Primitive names are checked before Class.forName, which would otherwise fail on "int" or
        // "void".
        final Class clazz = (Class)MethodResolver.primitiveClasses.get(className);
        if (clazz != null) {
            return clazz;
        }
        Class resolved;
        try {
            if (classLoader == null) {
                resolved = Class.forName(className);
            } else {
                // Passing false loads the class without running its static initializers.
                resolved = Class.forName(className, false, classLoader);
            }
        }
        catch (ClassNotFoundException ex) {
            // The ClassNotFoundException class is looked up once and then cached in the static
            // field for every later failure.
            resolved = MethodResolver.classNotFoundClass;
            if (resolved == null) {
                try {
                    resolved = Class.forName("java.lang.ClassNotFoundException");
                }
                catch (ClassNotFoundException notFound) {
                    throw new NoClassDefFoundError(notFound.getMessage());
                }
                MethodResolver.classNotFoundClass = resolved;
            }
        }
        return resolved;
    }

    public static Invocation createInvocation(final Invocation.StaticInfo staticInfo, final Object thisObject, final Object target) {
        return new InvocationImpl(staticInfo, thisObject, target, MethodResolver.emptyArgs);
    }

    public static Invocation createInvocationWithArg(final Invocation.StaticInfo staticInfo, final Object thisObject, final Object target, final Object arg) {
        return new InvocationImpl(staticInfo, thisObject, target, new Object[] { arg });
    }

    public MethodDescriptor buildMethod(final String modifiersHex, final String name, final String declaringTypeName, final String parameterTypesSpec, final String parameterNamesSpec, final String exceptionTypesSpec, final String returnTypeName) {
        // Modifiers arrive as hexadecimal text. For example "19" parses to 25, which is public,
        // static and final (1 + 8 + 16). Text that is not hexadecimal throws
        // NumberFormatException.
        final int modifiers = Integer.parseInt(modifiersHex, 16);
        final Class declaringType = resolveClass(declaringTypeName, this.classLoader);
        // For example "int:java.lang.String" becomes [int.class, String.class]. StringTokenizer
        // skips empty tokens, so "" yields an empty array and "a::b" yields two entries.
        final StringTokenizer parameterTypeTokenizer = new StringTokenizer(parameterTypesSpec, ":");
        final int parameterTypeCount = parameterTypeTokenizer.countTokens();
        final Class[] parameterTypes = new Class[parameterTypeCount];
        for (int i = 0; i < parameterTypeCount; ++i) {
            parameterTypes[i] = resolveClass(parameterTypeTokenizer.nextToken(), this.classLoader);
        }
        // Names are tokenized separately and are not checked against the number of parameter
        // types.
        final StringTokenizer parameterNameTokenizer = new StringTokenizer(parameterNamesSpec, ":");
        final int parameterNameCount = parameterNameTokenizer.countTokens();
        final String[] parameterNames = new String[parameterNameCount];
        for (int j = 0; j < parameterNameCount; ++j) {
            parameterNames[j] = parameterNameTokenizer.nextToken();
        }
        final StringTokenizer exceptionTypeTokenizer = new StringTokenizer(exceptionTypesSpec, ":");
        final int exceptionTypeCount = exceptionTypeTokenizer.countTokens();
        final Class[] exceptionTypes = new Class[exceptionTypeCount];
        for (int k = 0; k < exceptionTypeCount; ++k) {
            exceptionTypes[k] = resolveClass(exceptionTypeTokenizer.nextToken(), this.classLoader);
        }
        // The return type goes through the same resolution, so "void" maps to Void.TYPE.
        return new MethodDescriptorImpl(modifiers, name, declaringType, parameterTypes, parameterNames, exceptionTypes, resolveClass(returnTypeName, this.classLoader));
    }

    public Invocation.StaticInfo createSlot(final String kind, final Descriptor descriptor, final int line) {
        // The post-increment hands this slot the current index, so slots are numbered 0, 1, 2 in
        // the order createSlot is called. The column is always passed as -1.
        return new InvocationImpl.StaticInfoImpl(this.index++, kind, descriptor, this.createAccessor(line, -1));
    }

    /**
     * The column argument is ignored. The location is built only from the owner class, the method
     * name and the line.
     */
    public CodeLocation createAccessor(final int line, final int column) {
        return new CodeLocationImpl(this.ownerClass, this.methodName, line);
    }
}
