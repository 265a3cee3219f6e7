/*
 * Handles a room-state reply for a BankerRoomPresenter. On success it resets the presenter's retry
 * count, stores the admin, speaking and private-chat flags in AppConfig, and asks the view to join
 * the chat room of the owner id. On failure it calls presenter.sendChatRequest again after a
 * growing delay, until chatRetryCount reaches MAX_CHAT_RETRIES. All subscriptions go into
 * pollDisposable so the presenter can cancel them.
 */
package com.alpha.book.ui.activity.banker

import android.content.Context
import com.obrovan.test.ApiObserver
import com.obrovan.test.AppConfig
import io.reactivex.disposables.Disposable
import com.obrovan.test.RoomStateEvent
import io.rong.imlib.model.Conversation
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BankerRetryObserver(private val presenter: BankerRoomPresenter,
                          private val roomId:String?,
                          context: Context,showLoading:Boolean,showError:Boolean):
    ApiObserver<RoomStateEvent>(context,showLoading,showError) {
    /**
     * Delayed callback that sends the room-state request again for the same roomId.
     */
    private class RetryTrigger(private val observer: BankerRetryObserver) : Consumer<Int> {
        @Throws(Exception::class)
        override fun accept(integer: Int) {
            observer.presenter.sendChatRequest(observer.roomId)
        }
    }

    override fun onBind(d: Disposable) {
        presenter.pollDisposable.add(d)
    }

    override fun onSuccess(roomState: RoomStateEvent?) {
        presenter.chatRetryCount = 0
        // A null state skips the flag updates but still joins the chat room.
        roomState?.let {
            AppConfig.IS_ADMIN.put(
                it.isAdmin,
                presenter.context
            )
            AppConfig.SPEAK_STATE.put(
                it.speakStatus,
                presenter.context
            )
            AppConfig.PRIVATE_CHAT.put(
                it.privateChat,
                presenter.context
            )
        }
        presenter.view?.joinChatRoom(
            Conversation.ConversationType.CHATROOM,
            presenter.getOwnerId(),
            presenter.isNotSelfBanker()
        )
    }

    override fun onFailure(error: String?) {
        if (presenter.chatRetryCount < presenter.MAX_CHAT_RETRIES) {
            presenter.chatRetryCount = presenter.chatRetryCount + 1
            // The delay is the incremented count in seconds: 1000 ms for the first retry, 2000 for
            // the second, and so on.
            presenter.pollDisposable.add(
                Observable.just(1).delay(
                    (presenter.chatRetryCount  * 1000).toLong(),
                    TimeUnit.MILLISECONDS
                ).subscribeOn(Schedulers.computation()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(
                    RetryTrigger(this)
                )
            )
        }
    }

    override fun onRequestDone() {}
}
