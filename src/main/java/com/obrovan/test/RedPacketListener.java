/*
 * A view callback that adds a single completion notification.
 */
package com.obrovan.test;

public interface RedPacketListener extends BaseView {
    void onComplete();
}
