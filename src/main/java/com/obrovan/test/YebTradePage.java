/*
 * An empty type whose instances hold no state and offer no behaviour.
 */
package com.obrovan.test;

public class YebTradePage {
}
