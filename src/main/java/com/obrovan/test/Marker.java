/*
 * Empty interface: implementers gain only the type, with no methods.
 */
package com.obrovan.test;

public interface Marker {

}
