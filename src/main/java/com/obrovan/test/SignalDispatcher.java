/*
 * Callers can address every handler or a listed set of ids, or ask whether one id is present.
 */
package com.obrovan.test;

import java.util.List;

/** Sends signals to registered handlers by id (HandlerSignalDispatcher). */
interface SignalDispatcher {
    int size();

    void sendToAll();

    void sendTo(List<Integer> ids);

    boolean contains(int id);
}
