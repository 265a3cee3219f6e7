/*
 * Single-call contract that asks to open one red packet in one room; the call returns nothing.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;

/**
 * Opens the red packet envelopeId in room roomId; the result goes back through the view the
 * implementation was given.
 */
public interface RedpacketOpenPresenter extends BaseView {
    
    void requestOpen(String envelopeId, String roomId);
}
