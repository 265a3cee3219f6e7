package com.obrovan.test;

/** The one shared delegate SingletonHolder keeps; its users call no member of it. */
public interface Delegate {
}
