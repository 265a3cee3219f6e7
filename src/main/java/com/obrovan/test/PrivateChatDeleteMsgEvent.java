/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.obrovan.test;

public class PrivateChatDeleteMsgEvent {
}
