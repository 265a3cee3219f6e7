package com.obrovan.test;

/**
 * Posted on EventBus when the API line is switched.
 */
public class LineSwitchChangeEvent {
}
