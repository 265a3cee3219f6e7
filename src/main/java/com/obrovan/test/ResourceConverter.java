package com.obrovan.test;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A class that transforms an {@link Resource} containing data of one type into a {@link Resource}
 * containing data of another type.
 */
public interface ResourceConverter<Z, R> {
	/**
	 * May return null when no conversion result is produced.
	 */
	@Nullable
	Resource<R> convert(@NonNull Resource<Z> toConvert, @NonNull com.bumptech.glide.load.Options options);
}
