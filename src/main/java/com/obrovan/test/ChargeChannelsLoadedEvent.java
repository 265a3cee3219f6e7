package com.obrovan.test;

/**
 * Posted on EventBus when the charge channels have loaded.
 */
public class ChargeChannelsLoadedEvent {
}
