/*
 * Declares an empty class: no fields, no methods, only the type.
 */
package com.obrovan.test;

public class YebTradeListRequest {
}
