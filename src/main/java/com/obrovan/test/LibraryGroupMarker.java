/*
 * Single-constant enum whose use is restricted to the same library group.
 */
package com.obrovan.test;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum LibraryGroupMarker {
  INSTANCE;
}
