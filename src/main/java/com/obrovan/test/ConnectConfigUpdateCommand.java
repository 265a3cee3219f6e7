/*
 * Command built with the fixed id 2001 and no payload; writeTo and readFrom are empty, so the
 * StateBundle gains and loses nothing.
 */
package com.obrovan.test;

public final class ConnectConfigUpdateCommand extends BaseCommand2 {
    public ConnectConfigUpdateCommand() {
        super(2001);
    }

    @Override
    public final String toString() {
        return "ConnectConfigUpdateCommand";
    }

    @Override
    protected final void writeTo(StateBundle bundle) {
    }

    @Override
    protected final void readFrom(StateBundle bundle) {
    }
}
