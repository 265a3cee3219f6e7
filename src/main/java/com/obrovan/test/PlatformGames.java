/*
 * An empty class with no fields or methods.
 */
package com.obrovan.test;

public class PlatformGames {
}
