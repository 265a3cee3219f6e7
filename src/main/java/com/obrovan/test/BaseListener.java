package com.obrovan.test;

/** Base type of listener hosts (BooleanListenerHost); its users call no member of it. */
public interface BaseListener {
}
