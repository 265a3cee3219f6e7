package com.alpha.common;

/**
 * These are fixed int constants. Java inlines them into callers at compile time, so changing a
 * value means recompiling every user.
 */
public final class AttrIds {
    public static final int firstAttr = 2130968735;
    public static final int secondAttr = 2130968810;
    public static final int thirdAttr = 2130968818;
}
