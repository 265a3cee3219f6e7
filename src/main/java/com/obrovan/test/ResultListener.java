/*
 * Callback pair: onResult takes a count, a list of RedEnvelopeChatInfo and a newResult flag, and
 * onFinished takes no arguments.
 */
package com.obrovan.test;

import java.util.List;

public interface ResultListener {

    void onResult(int count, List<RedEnvelopeChatInfo> result, boolean newResult);

    void onFinished();
}
