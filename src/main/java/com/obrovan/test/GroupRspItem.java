/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.obrovan.test;

public class GroupRspItem {
}
