package com.obrovan.test;

/** Base type of result callbacks (ResultCallback5); its users call no member of it. */
public interface BaseCallback {
}
