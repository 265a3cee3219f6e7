/*
 * Holds a byte array that is copied on the way in (of, copyOf) and again on the way out
 * (toByteArray), so the stored array itself is never handed out. Equality compares contents byte
 * by byte, and the hash is computed lazily and cached.
 */
package com.obrovan.test;

public final class ImmutableBytes {
  public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

  private final byte[] data;
  /**
   * A value of 0 means the hash has not been computed yet.
   */
  private volatile int hash;

  private ImmutableBytes(byte[] data) {
    this.hash = 0;
    this.data = data;
  }

  public static ImmutableBytes of(byte[] data) {
    return copyOf(data, 0, data.length);
  }

  public static ImmutableBytes copyOf(byte[] data, int off, int len) {
    byte[] copy = new byte[len];
    System.arraycopy(data, off, copy, 0, len);
    return new ImmutableBytes(copy);
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    byte[] copy = new byte[data.length];
    System.arraycopy(data, 0, copy, 0, data.length);
    return copy;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImmutableBytes)) return false;
    ImmutableBytes that = (ImmutableBytes) other;

    int n = this.data.length;
    if (n != that.data.length) return false;
    for (int i = 0; i < n; ++i) if (this.data[i] != that.data[i]) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int h = hash;
    if (h == 0) {
      // The hash is seeded with the length and folded with 31 per byte, as List-style hashes are.
      h = data.length;
      for (byte b : data) h = h * 31 + b;
      // A computed 0 is stored as 1 so the cache never mistakes it for "not computed" and
      // recalculates on every call.
      h = h == 0 ? 1 : h;
      hash = h;
    }
    return h;
  }
}
