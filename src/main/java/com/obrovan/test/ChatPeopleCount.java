package com.obrovan.test;

/**
 * Empty class with no fields or methods; nothing here can be called.
 */
public class ChatPeopleCount {
}
