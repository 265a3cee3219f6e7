package com.obrovan.test;

/** Listener an object set through Callback2.setCallback notifies; its users call no member of it. */
public interface CallbackListener {
}
