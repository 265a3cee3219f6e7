/*
 * Fetches the room rank list and the lottery periods that drive the rank screen's countdown,
 * delivering results to a BankerRankView on the main thread. Requests run on the io scheduler and
 * their subscriptions are collected in disposables. onDestroy clears these before dropping the
 * view, so any callback that arrives later sees a null view. setLotteryId should run before
 * handleLotteryRecord or requestLottery, because each lottery request sends the stored lotteryId.
 * A known record can seed the countdown; otherwise, and whenever a period ends, requestLottery
 * asks the server for the current one.
 */
package com.alpha.book.ui.activity.banker

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alpha.tg050201.R
import com.obrovan.test.ApiClient
import com.obrovan.test.ApiObserver
import com.obrovan.test.BaseView
import com.obrovan.test.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.obrovan.test.Logger2
import com.obrovan.test.LotteryRecord3
import com.obrovan.test.LotteryRequest
import com.obrovan.test.NumberFormatUtils
import com.obrovan.test.RankEntity
import com.obrovan.test.RankResponse
import com.obrovan.test.RecordListResponse
import com.obrovan.test.RequestHeaders
import com.obrovan.test.RoomRequest
import com.obrovan.test.ToastUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BankerRankPresenter(context: Context, view: BankerRankView) : BaseView {
    private val context = context
    private var view:BankerRankView?=view
    private val disposables = CompositeDisposable()
    private var lotteryId = ""
    /**
     * maxChatRetries caps the IO retries; chatRetryCount and retryDelay are reset at the start of
     * each requestLottery and grow inside its retryWhen.
     */
    private val maxChatRetries = 10
    private var chatRetryCount = 0
    private var retryDelay = 0
    /**
     * Current period, set from the intent or copied from the first entry of a lottery response;
     * later responses overwrite its fields instead of replacing the object.
     */
    private var lotteryRecord: LotteryRecord3? = null

    fun handleLotteryRecord(lotteryRecordEntity: LotteryRecord3) {
        lotteryRecord=lotteryRecordEntity
        lotteryRecord?.let {
            // Counts down only when more than 1000 remain. For example, endTime 61000 and sysDate
            // 1000 give 60000, while 800 left leads straight to fetching the period.
            if (it.endTime-it.sysDate>1000){
                view?.startCountdown(it.periodNo,
                    it.endTime-it.sysDate
                    ,false)
            }else{
                requestLottery(1,false,true)
            }
        } ?: requestLottery(1,false,true)
    }

    fun setLotteryId(lotteryId: String) {
        this.lotteryId = lotteryId
    }

    /**
     * Clears the subscriptions first so no callback keeps running, then drops the view reference.
     */
    override fun onDestroy() {
        disposables.clear()
        view=null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    fun requestLottery(num:Int,showLoading:Boolean,b:Boolean) {
        // Resetting here gives every call, including the re-requests made from onSuccess, its own
        // full retry budget.
        chatRetryCount = 0
        retryDelay = 0
        val request = LotteryRequest()
        request.lotteryId = lotteryId
        request.num = num
        ApiClient.getInstance()
            .service
            .queryLotteryRecordList(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(context),
                request
            )
            // retry IO failures with a growing delay, up to maxChatRetries times
            .retryWhen { throwableObservable ->
                throwableObservable.flatMap<Any> { throwable: Throwable ->
                    Logger2.log(throwable.toString())
                    // Only IOExceptions are retried, after chatRetryCount*1000+1000 ms: 2000 for
                    // the first retry, 3000 for the second, up to 11000 for the tenth. After that
                    // the error is emitted downstream.
                    if (throwable is IOException && chatRetryCount < maxChatRetries) {
                        chatRetryCount++
                        retryDelay = chatRetryCount * 1000 + 1000
                        Observable.just(1).delay(
                            retryDelay.toLong(),
                            TimeUnit.MILLISECONDS
                        )
                    } else {
                        Observable.error(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<RecordListResponse>(context, false, showLoading) {
                override fun onSuccess(recordListResponse: RecordListResponse?) {
                    // Runs on any successful reply, even an empty one, which lets the screen
                    // re-request on resume.
                    view?.markLoaded()
                    if (recordListResponse != null) {
                        if (recordListResponse.recordList?.isNotEmpty()==true){
                            // Created on first use so the fields below have a target when no
                            // record came from the intent.
                            if (lotteryRecord==null) lotteryRecord= LotteryRecord3()
                            // the returned period has already ended, ask again
                            if (recordListResponse.recordList[0].endTime==recordListResponse.recordList[0].sysDate){
                                // Repeats the request with the same num, showLoading and b.
                                requestLottery(num,showLoading,b)
                            }else{
                                lotteryRecord?.let {
                                    it.lotteryRecordId=recordListResponse.recordList[0].lotteryRecordId
                                    it.periodNo=recordListResponse.recordList[0].periodNo
                                    it.prizeTime=recordListResponse.recordList[0].prizeTime
                                    it.beginTime=recordListResponse.recordList[0].beginTime
                                    it.endTime=recordListResponse.recordList[0].endTime
                                    it.sysDate=recordListResponse.recordList[0].sysDate
                                    // Remaining time is endTime minus sysDate; for example, 90000
                                    // minus 30000 gives 60000. b is passed through unchanged.
                                    view?.startCountdown(
                                        it.periodNo,
                                        it.endTime-it.sysDate
                                        ,b
                                    )
                                }
                            }
                        }
                    }
                }
                override fun onFailure(error: String?) {
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.show(R.string.network_error, context)
                    } else {
                        ToastUtils.show(error, context)
                    }
                }

                override fun onBind(d: Disposable) {
                    disposables.add(d)
                }

                override fun onRequestDone() {}
            })
    }

    /**
     * The room id comes from the caller, not the stored lotteryId, and a null id is sent as roomId
     * unchanged.
     */
    fun loadRankList(lotteryId:String?) {
        val request= RoomRequest().also {
            it.roomId = lotteryId
        }
        ApiClient.getInstance().service
            .queryRoomRankList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<RankResponse>(context) {
                override fun onBind(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(rankResponse: RankResponse?) {
                    // A reply without ranks clears the list instead of leaving old rows on screen.
                    if (rankResponse != null && rankResponse.ranks != null) {
                        renderRanks(rankResponse.ranks)
                    } else {
                        clearRanks()
                    }
                    // User info is shown for any non-null reply, even without ranks; the balance
                    // is formatted by NumberFormatUtils.format with 2 as its first argument.
                    rankResponse?.let {
                        view?.showUserInfo(it.userCode,it.icon,it.rank,
                            NumberFormatUtils.format(2,it.balance)
                        )
                    }

                }

                override fun onFailure(error: String?) {
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.show(R.string.network_error, context)
                    } else {
                        ToastUtils.show(error, context)
                    }
                    // Clearing on failure also resets the screen's loading and refresh state
                    // through showRanks.
                    clearRanks()
                }

                override fun onRequestDone() {}
            })
    }

    private fun renderRanks(ranks: List<RankEntity>) {
        view?.showRanks(ranks)
    }

    private fun clearRanks() {
        view?.showRanks(mutableListOf())
    }
}
