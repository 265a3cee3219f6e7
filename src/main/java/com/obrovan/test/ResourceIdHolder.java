/*
 * Holds one int assigned in a static initializer rather than inline, so it is not a compile-time
 * constant and is read from the class when it loads.
 */
package com.obrovan.test;

public final class ResourceIdHolder {
	public static final int layoutResId;

	static {
		layoutResId = 2131756879;
	}
}
