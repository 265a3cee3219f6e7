/*
 * A filter that never matches: for ConnectionEvent tasks it stores the status and calls
 * onConnected when connected, otherwise onDisconnected; getState is null before the first event.
 */
package com.obrovan.test;

public abstract class ConnectionStateHandler extends BaseFilter {

    private ConnectionEvent.Status state;

    @Override
    public boolean matches(NamedTask task) {
        if (task instanceof ConnectionEvent) {
            state = ((ConnectionEvent) task).getStatus();
            if (state == ConnectionEvent.Status.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }
        return false;
    }

    public ConnectionEvent.Status getState() {
        return state;
    }

    abstract public void onConnected();

    abstract public void onDisconnected();
}
