package com.obrovan.test;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered encoders together with the data class each one handles.
 */
public class EncoderRegistry {

    /**
     * Order matters. Lookup returns the first matching entry, so an earlier registration for a
     * supertype shadows any later, more specific one.
     */
    private final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Adds an encoder for the given data class to the end of the list.
     *
     * @param dataClass The class that will be handled by the encoder.
     * @param encoder   The encoder for data of the given class.
     * @param <Z>       The type of the data.
     */
    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull Encoder<Z> encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    /**
     * Returns the first registered encoder whose data class is assignable from {@code dataClass}.
     * @param dataClass the data class to encode.
     * @param <Z> the type of the data.
     * @return the first matching encoder, or null if there is none.
     */
    @Nullable
    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public synchronized <Z> Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        int size = entries.size();
        // Linear scan in registration order. An entry registered for Object would match every
        // requested class.
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                // The cast is unchecked. It relies on handles() having shown that the entry's
                // class is dataClass or one of its supertypes.
                return (Encoder<Z>) entry.encoder;
            }
        }
        return null;
    }


    private static final class Entry<T> {
        private final Class<T> dataClass;

        final Encoder<T> encoder;

        Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when dataClass is the registered class, or extends or implements it.
         */
        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
