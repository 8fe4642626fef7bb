/*
 * Creates an instance of the given class's name plus "_Impl", loaded through that class's own
 * loader and built with its no-argument constructor.
 */
package net.evnetra.transformer;

import android.content.Context;

/**
 * Builds a {@link net.evnetra.transformer.annotation.PortTransformer} holder: instantiates its
 * generated {@code <Class>_Impl}.
 */
public class PortTransformerBuilder<T> {
    private final Class<T> transformerClass;

    private PortTransformerBuilder(Class<T> transformerClass) {
        this.transformerClass = transformerClass;
    }

    /**
     * The context is not used; only the class is kept.
     */
    public static <T> PortTransformerBuilder<T> newBuilder(Context context, Class<T> transformerClass) {
        return new PortTransformerBuilder<>(transformerClass);
    }

    @SuppressWarnings("unchecked")
    public T build() {
        try {
            // Every lookup or construction failure becomes IllegalStateException, with the cause
            // kept.
            Class<?> impl = Class.forName(transformerClass.getName() + "_Impl", true, transformerClass.getClassLoader());
            return (T) impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no generated transformer for " + transformerClass.getName(), e);
        }
    }
}
