/*
 * Implements Closeable and Flushable, alongside lookup, store, removal, initialization and
 * policy-recording methods over HttpRequest, HttpResponse, CacheWriter and CachePolicy.
 */
package com.obrovan.test

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

class HttpCache : Closeable, Flushable {

    /**
     * close has an empty body, so closing through use or try-with-resources releases nothing.
     */
    @Throws(IOException::class)
    override fun close() {
    }

    @Throws(IOException::class)
    override fun flush() {
    }

    fun get(request: HttpRequest): HttpResponse? {
        throw NullPointerException()
    }

    fun put(response: HttpResponse): CacheWriter? {
        throw NullPointerException()
    }

    @Throws(IOException::class)
    fun remove(request: HttpRequest) {
        throw NullPointerException()
    }

    fun initialize() {
        throw NullPointerException()
    }

    fun recordPolicy(policy: CachePolicy) {
        throw NullPointerException()
    }

}
