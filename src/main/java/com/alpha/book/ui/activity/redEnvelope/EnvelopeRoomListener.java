/*
 * Callback contract for an envelope room: one method delivers the refresh interval, send
 * permission, entry number, money and count limits and the item list, and the other delivers a
 * single detail.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.obrovan.test.EnvelopeDetail;
import com.obrovan.test.EnvelopeItem;

import java.util.List;

public interface EnvelopeRoomListener {

    void onEnvelopeWarUpdate(int refreshTimeMillis, boolean userSendFlag, String enterTimeNumber,
                             double minMoney, double maxMoney, int minNumber, int maxNumber, List<EnvelopeItem> itemList);

    void onEnvelopeWarInfo(EnvelopeDetail detail);
}
