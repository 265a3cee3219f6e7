/*
 * Reply type with no fields, so no content of the reply is kept.
 */
package com.obrovan.test;

public class GameSearchResult {
}
