/*
 * Every dispatched event reports an integer id that is used to group it.
 */
package com.obrovan.test;

/** An event EventDispatcher2 hands on; FlowExecutorPool keeps events of one id in order. */
public interface BaseEvent {
    int getId();
}
