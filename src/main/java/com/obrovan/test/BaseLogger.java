package com.obrovan.test;

/** Base type of the request loggers (EventLogger); its users call no member of it. */
public interface BaseLogger {
}
