package com.obrovan.test;

/**
 * Posted on EventBus when the IM connection succeeds.
 */
public class ConnSuccessEvent {
}
