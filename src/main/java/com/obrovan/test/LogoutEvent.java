package com.obrovan.test;

/**
 * Posted on EventBus after the user logs out.
 */
public class LogoutEvent {
}
