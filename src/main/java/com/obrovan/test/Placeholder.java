/*
 * Empty package-private class with no fields or methods.
 */
package com.obrovan.test;

class Placeholder {

}
