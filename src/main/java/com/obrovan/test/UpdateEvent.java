package com.obrovan.test;

/**
 * Posted on EventBus when a message asks the app to refresh.
 */
public class UpdateEvent {
}
