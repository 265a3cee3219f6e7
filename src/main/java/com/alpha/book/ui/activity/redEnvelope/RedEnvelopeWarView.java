/*
 * Two screen callbacks: a room error keyed by the main id, and the envelope status with paging
 * values.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.obrovan.test.BaseView;

/** An envelope's result detail: my grab (hbgame/userHbGetInfo) and the page of grabs (hbgame/hbLite). */
public interface RedEnvelopeWarView extends BaseView {

    void showRoomError(String mainId);

    void showEnvelopeStatus(int currentPage, int pageSize, boolean isOpen, String mainId);
}
