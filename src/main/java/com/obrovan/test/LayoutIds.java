package com.obrovan.test;

/** Resource id constant. */
public final class LayoutIds {
  /**
   * A static final int is inlined into callers, so changing it means recompiling them.
   */
  public static final int LAYOUT_ID = 2131299033;
}
