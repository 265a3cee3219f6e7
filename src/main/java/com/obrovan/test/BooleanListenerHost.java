/*
 * Host type that declares a listener for boolean value changes.
 */
package com.obrovan.test;

public interface BooleanListenerHost extends BaseListener {

    public interface BooleanListener {

        public void onChanged(boolean newValue);
    }
}
