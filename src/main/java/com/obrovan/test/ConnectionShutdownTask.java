/*
 * Task that stores an error code and exception; a() passes both to the j method of the listener's
 * pushService, and b() returns a text naming both values.
 */
package com.obrovan.test;

import com.xiaomi.push.service.XMPushService;

class ConnectionShutdownTask extends XMPushService.i {
    final Exception cause;
    final PushConnectionListener connection;
    final int errorCode;

    ConnectionShutdownTask(PushConnectionListener connection, int id, int errorCode, Exception cause) {
        super(id);
        this.connection = connection;
        this.errorCode = errorCode;
        this.cause = cause;
    }

    @Override
    public void a() {
        this.connection.pushService.j(this.errorCode, this.cause);
    }

    @Override
    public String b() {
        return "shutdown the connection. " + this.errorCode + ", " + this.cause;
    }
}
