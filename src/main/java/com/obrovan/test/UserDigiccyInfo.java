/*
 * Response type with no fields, so any content is dropped.
 */
package com.obrovan.test;

public class UserDigiccyInfo {
}
