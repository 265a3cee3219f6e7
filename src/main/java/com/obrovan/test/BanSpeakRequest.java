/*
 * Empty request body type, with no fields or methods.
 */
package com.obrovan.test;

public class BanSpeakRequest {
}
