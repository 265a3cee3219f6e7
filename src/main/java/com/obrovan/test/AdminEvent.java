/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.obrovan.test;

public class AdminEvent {
}
