package com.alpha.book.ui.activity.chat;

import com.obrovan.test.ThrowingConsumer;

/**
 * Timer callback that resubmits the chat lottery request for the subscriber's chat and room.
 */
class LotteryRetryConsumer implements ThrowingConsumer<Integer> {

    final ChatInfoSubscriber subscriber;

    LotteryRetryConsumer(ChatInfoSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Integer value) {
        // showDialog is false so a retry does not show the dialog again.
        subscriber.presenter.submitChatLottery(subscriber.chatId, false, subscriber.roomId);
    }
}
