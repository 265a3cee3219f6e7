/*
 * Declares an empty subclass that inherits everything from BaseFragment2 unchanged.
 */
package com.obrovan.test;

public class BasicWrapper extends BaseFragment2 {

}
