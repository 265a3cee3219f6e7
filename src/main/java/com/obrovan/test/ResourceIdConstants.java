/*
 * Holds one int resource id as the public constant RESOURCE_ID.
 */
package com.obrovan.test;

public final class ResourceIdConstants {
    public static final int RESOURCE_ID = 2131623936;
}
