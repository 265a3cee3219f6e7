/*
 * View callbacks to show one chat message or to clear the shown messages.
 */
package com.obrovan.test;

public interface ChatRoomView extends BaseView {

    /**
     * 展示聊天消息
     */
    void showMessage(String message);

    /**
     * 清空聊天消息
     */
    void clear();

}
