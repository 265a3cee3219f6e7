package com.obrovan.test;

/** Record data passed to ResultCallback2.onData; its users read no member of it. */
public class RecordData {
}
