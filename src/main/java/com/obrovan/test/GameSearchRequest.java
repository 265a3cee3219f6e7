/*
 * Request body type that carries no fields at all.
 */
package com.obrovan.test;

public class GameSearchRequest {
}
