package com.obrovan.test;

public interface ResourceFactory<R> {
	/**
	 * Builds a wrapper for the given key and says whether an alternate cache key was used.
	 */
	ResourceWrapper<R> create(com.bumptech.glide.load.a key, boolean isFromAlternateCacheKey);
}
