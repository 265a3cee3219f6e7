/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.obrovan.test;

public class GiftNotifyEvent {}
