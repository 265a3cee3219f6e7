/*
 * One-method hook mapping an HttpRequest and Marker to an HttpResponse.
 */
package com.obrovan.test;

import java.io.IOException;

public interface Interceptor {

	HttpResponse intercept(HttpRequest request, Marker marker) throws IOException;
}
