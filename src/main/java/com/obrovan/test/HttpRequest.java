/*
 * Closeable resource with a read position that seek moves and position reports.
 */
package com.obrovan.test;

import java.io.Closeable;
import java.io.IOException;

public interface HttpRequest extends Closeable {
  void seek(long position) throws IOException;
  
  @Override
  void close() throws IOException;
  
  long position() throws IOException;
}
