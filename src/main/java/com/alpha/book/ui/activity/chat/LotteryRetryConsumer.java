/*
 * Re-submits the chat lottery request whenever a value arrives, through the subscriber's
 * presenter, using the subscriber's chatId and roomId and passing false as the showDialog flag.
 */
package com.alpha.book.ui.activity.chat;

import io.reactivex.functions.Consumer;


class LotteryRetryConsumer implements Consumer<Integer> {

    final ChatInfoSubscriber subscriber;

    LotteryRetryConsumer(ChatInfoSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Integer value) {
        subscriber.presenter.submitChatLottery(subscriber.chatId, false, subscriber.roomId);
    }
}
