/*
 * View contract that shows a room's status, refresh interval and send permission, or an error.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.obrovan.test.BaseView;

public interface EnvelopeRoomPresenter extends BaseView {

    void showEnvelopeStatus(int roomStatus, int refreshTimeMillis, boolean userSendFlag, String enterTimeNumber);

    void showRoomError(String error);
}
