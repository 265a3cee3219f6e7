package com.obrovan.test;

/**
 * Posted on EventBus when the theme is switched.
 */
public class ThemeChangedEvent {
}
