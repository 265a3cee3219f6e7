/*
 * Empty class with no fields or methods; nothing here can be called.
 */
package com.obrovan.test;

public class ChatCustomerService {
}
