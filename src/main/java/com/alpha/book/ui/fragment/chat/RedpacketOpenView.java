/*
 * Callbacks through which an open request reports success with its result, a generic failure, or
 * an emptied packet.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.RedpacketReceiveResult;

public interface RedpacketOpenView {
    
    /**
     * 领取成功
     *
     * @param result   成功响应
     */
    void onOpenSuccess(RedpacketReceiveResult result);
    
    /**
     * 领取失败
     */
    void onOpenFailed();
    
    /**
     * 红包已领完
     */
    void onRedpacketEmpty();
}
