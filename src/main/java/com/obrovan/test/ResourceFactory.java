/*
 * Creates a Glide Resource for a key and its cache origin.
 */
package com.obrovan.test;

public interface ResourceFactory<R> {
	com.bumptech.glide.load.engine.Resource<R> create(com.bumptech.glide.load.Key key, boolean isFromAlternateCacheKey);
}
