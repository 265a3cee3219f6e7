package com.obrovan.test;

/**
 * Posted on EventBus after ApiObserver switched the client to another server link.
 */
public class RelinkEvent {
}
