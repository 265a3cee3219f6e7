/*
 * Future that also receives its result through the task callback.
 */
package com.obrovan.test;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, TaskCallback<R> {

}
