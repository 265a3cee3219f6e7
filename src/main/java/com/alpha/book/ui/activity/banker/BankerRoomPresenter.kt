/*
 * Runs the banker dialog of a lottery game room. It loads the current period and recent draw
 * history, shows results and the banker seat through BankerDialogView, and sends grab, give-up,
 * become-banker and quick-chat requests. Requests run on io or computation schedulers and deliver
 * on the Android main thread. Each subscription joins one of five CompositeDisposable groups,
 * which onDestroy clears before dropping the view. fetchPeriodInfo fills currentRecordEntity and
 * prizeHistoryList, which the draw-event, grab and polling paths then read, while onNewPeriod
 * resets the record and starts a timed poll of banker details. Banker pushes arrive through
 * onBankerRoomUpdated and reach the stream built in onCreate, so onCreate must run before any push
 * is handled.
 */
package com.alpha.book.ui.activity.banker

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.alpha.tg050201.R
import com.obrovan.test.ApiClient
import com.obrovan.test.ApiObserver
import com.obrovan.test.ApiResponse
import com.obrovan.test.AppConfig
import com.obrovan.test.BankerBetInfo
import com.obrovan.test.BankerRecordInfo
import com.obrovan.test.BaseView
import com.obrovan.test.LiveRequest
import com.obrovan.test.ColorTextItem
import com.obrovan.test.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.obrovan.test.BankerQueueState
import com.obrovan.test.LotteryEvent
import com.obrovan.test.LotteryHistory
import com.obrovan.test.LotteryHistoryItem
import com.obrovan.test.LotteryRecord3
import com.obrovan.test.LotteryUtils
import com.obrovan.test.Logger2
import com.obrovan.test.NumberFormatUtils
import com.obrovan.test.LotteryRequest
import com.obrovan.test.LotteryPeriodRequest
import com.obrovan.test.QuickConversation
import com.obrovan.test.DictItemList
import com.obrovan.test.DictItemRequest
import com.obrovan.test.RoomBankerInfoRequest
import com.obrovan.test.RequestHeaders
import com.obrovan.test.RoomIdRequest
import com.obrovan.test.SpanUtils
import com.obrovan.test.ToastUtils
import com.obrovan.test.BecomeBankerRequest
import com.obrovan.test.BankerQueueRequest
import com.obrovan.test.BaseResponse
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 游戏房间及逻辑处理的代表
 */
class BankerRoomPresenter(
    context: Context,
    view: BankerDialogView
) : BaseView {
    private val initialContext: Context = context
    private val initialView: BankerDialogView = view
    private val mContext: Context = context
    /**
     * Nulled in onDestroy. Every later use goes through view?., so responses that arrive after
     * that change nothing on screen; toasts still use mContext.
     */
    internal var view: BankerDialogView? = view
    /**
     * Exposes the same Context that every request header, string lookup and toast here uses.
     */
    val context: Context get() = mContext

    //request控制消息
    internal val requestDisposable = CompositeDisposable()

    //轮询查询控制消息
    internal val pollDisposable = CompositeDisposable()

    //庄家信息轮询控制消息
    private val timerDisposable = CompositeDisposable()

    //庄家详情请求控制消息
    private val grabDisposable = CompositeDisposable()

    //延时事件控制消息
    internal val delayDisposable = CompositeDisposable()

    /**
     * Stored by setLotteryId and compared in fetchPrizeNumbers when its request ends, so a reply
     * for a lottery that has since been replaced is ignored.
     */
    private var lotteryId: String = ""
    /**
     * Matched lowercased in updateGameDisplay to choose how draw numbers are split and summarised.
     */
    private var gameCode: String = ""
    private var ownerId: String = ""
    private var roomId: String = ""
    private var roomNo: String = ""
    private var bankerStatus: String = ""
    /**
     * Null means no banker is known. Only applyRecordUpdate assigns it, and its null state gates
     * both onBankerRoomUpdated and the push consumer in onCreate.
     */
    private var bankerUserId: String? = null
    /**
     * fetchPeriodInfo sets it to the first record, or to a blank LotteryRecord3 when the list is
     * empty. onNewPeriod sets it to null, and until the next successful fetch, leaving the queue
     * is blocked and every banker record counts as stale.
     */
    private var currentRecordEntity: LotteryRecord3? = null

    /**
     * 保存开奖信息历史记录
     */
    private var prizeHistoryList: List<LotteryHistoryItem>? = null

    /**
     * 快捷发言列表
     */
    private var quickItemList: List<QuickConversation>? = null

    /**
     * 是否抢庄成功
     */
    private var grabSucceeded = false

    /**
     * 是否为官方专用的游戏
     */
    private var systemRoomFlag = ""

    /**
     * 是否不是自己坐庄
     */
    private var isNotSelfBanker = true

    /**
     * 当前重试次数
     */
    private var retryAttempts = 0

    /**
     * 当期信息请求的最大重试次数
     */
    private val MAX_RETRY_ATTEMPTS = 10

    /**
     * 下次重试间隔时间
     */
    private var retryDelay = 0

    /**
     * 发表快捷发言的最大重试次数
     */
    internal val MAX_CHAT_RETRIES = 5

    /**
     * 发表快捷发言的重试次数
     */
    internal var chatRetryCount = 0

    /**
     * 庄家记录详情请求的最大重试次数
     */
    private val MAX_RECORD_RETRIES = 2

    /**
     * 请求庄家记录详情的重试次数
     */
    private var recordRetryCount = 0

    /**
     * 最大轮询次数
     */
    private val MAX_POLL_COUNT = 3

    /**
     * 轮询次数
     */
    private var pollCount = 0

    /**
     * 首次轮询延时（秒）
     */
    private val delaySecond = 15L

    /**
     * 轮询间隔（秒）
     */
    private val periodSecond = 10L

    /**
     * 显示开奖结果
     *
     * @param gameId     房间所属游戏
     * @param perNo      期号
     * @param awardValue 开奖号码
     * @param time       当前开奖时间
     */
    private fun updateGameDisplay(
        gameId: String,
        perNo: String,
        awardValue: String,
        time: Long
    ) {
        // The default locale lowercases the code before matching. Every branch labels the period
        // with buildRichText type 2. Only "6hc" splits the award with splitPlusExpression and
        // passes true as the first flag. The other named codes split on commas and differ only in
        // the summary text they build from the same list.
        when (gameId.lowercase(Locale.getDefault())) {
            "6hc" -> view?.showStatus(
                true,
                false,
                "",
                LotteryUtils.splitPlusExpression(awardValue),
                time,
                buildRichText(perNo, 2)
            )

            "ssc" -> {
                // The parsed list is computed once and used for both the summary text and the
                // number display.
                val numbers = LotteryUtils.splitCommaList(awardValue)
                view?.showStatus(
                    false,
                    false,
                    LotteryUtils.formatSumSizeParity(mContext, numbers),
                    numbers,
                    time,
                    buildRichText(perNo, 2)
                )
            }

            "ksan" -> {
                val prizeNumberList = LotteryUtils.splitCommaList(awardValue)
                view?.showStatus(
                    false,
                    false,
                    LotteryUtils.formatSizeParityLine(mContext, prizeNumberList),
                    prizeNumberList,
                    time,
                    buildRichText(perNo, 2)
                )
            }

            "pcdd" -> {
                val numbers = LotteryUtils.splitCommaList(awardValue)
                view?.showStatus(
                    false,
                    false,
                    LotteryUtils.formatSumDetail(mContext, numbers),
                    numbers,
                    time,
                    buildRichText(perNo, 2)
                )
            }

            else -> {
                // Codes not listed above still show their comma-split numbers, with an empty
                // summary.
                view?.showStatus(false, false, "", LotteryUtils.splitCommaList(awardValue), time, buildRichText(perNo, 2))
            }
        }
    }

    /**
     * 构建描述文本
     *
     * @param perNo 期号
     * @param type  描述类型
     * @return Span构建实例
     */
    private fun buildRichText(perNo: String, type: Int): SpannableStringBuilder {
        val stringResArr: Array<String>
        // Type 1 builds the betting-deadline label. Any other value builds the period label. Both
        // have three parts, and the middle part is the period cut by trimToLastFour.
        when (type) {
            1 -> {
                stringResArr = arrayOf(
                    mContext.getString(R.string.betting_to),
                    trimToLastFour(perNo), mContext.getString(R.string.betting_to_period_end)
                )
            }

            else -> {
                stringResArr = arrayOf(
                    mContext.getString(R.string.unit_rank),
                    trimToLastFour(perNo), mContext.getString(R.string.unit_period)
                )
            }
        }
        // Colours are picked by index from this array while looping over stringResArr, so it must
        // be at least as long as the parts array. With three of each, the trimmed period is yellow
        // and both ends are white.
        val array = intArrayOf(
            R.color.white,
            R.color.yellow_ffdc18,
            R.color.white
        )
        val temp = ArrayList<ColorTextItem>()
        for (i in stringResArr.indices) {
            val richInfo = ColorTextItem()
            richInfo.str = stringResArr[i]
            richInfo.textColorId = array[i]
            temp.add(richInfo)
        }
        // SpanUtils joins the coloured parts in order into one SpannableStringBuilder.
        return SpanUtils.build(temp, mContext)
    }

    /**
     * 管理期号显示逻辑
     */
    private fun applyPrizeIfPresent(
        gameId: String, perNo: String,
        awardNumber: String, time: Long
    ) {
        // A null or empty award number shows only the period label with a null number list, which
        // is how a pending draw appears.
        if (!TextUtils.isEmpty(awardNumber)) {
            updateGameDisplay(gameId, perNo, awardNumber, time)
        } else {
            view?.showStatus(
                false,
                false,
                "",
                null,
                time,
                buildRichText(perNo, 2)
            )
        }
    }

    /**
     * 更新所有期号的信息
     *
     * @param requestLotteryId lotteryId
     * @param idPeriods        期号
     */
    private fun fetchPrizeNumbers(
        requestLotteryId: String,
        idPeriods: List<String>
    ) {
        //是否查询到任意一期的开奖号码
        var hasValidData = false
        // hasValidData is set inside doOnNext on the io thread and read in onRequestDone on the
        // main thread, after the stream has finished.
        val requestParams = LotteryPeriodRequest()
        requestParams.setLotteryId(requestLotteryId)
        requestParams.setPeriodNo(idPeriods)
        // The subscription joins pollDisposable, so onDestroy cancels it together with the other
        // period requests.
        ApiClient.getInstance().service
            .queryLotteryNumberByPeriod(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext),
                requestParams
            )
            .subscribeOn(Schedulers.io())
            .doOnNext(Consumer { listBaseResponse: ApiResponse<List<LotteryHistoryItem>> ->
                if (listBaseResponse.getData() != null) {
                    // Server items are merged into prizeHistoryList in place, matched by period
                    // number. Nothing happens if no local history exists yet or the reply is
                    // empty.
                    val oldLotteryData = listBaseResponse.getData()
                    val oldLotteryDataSize =
                        if (oldLotteryData != null) oldLotteryData.size else 0
                    val historyList = prizeHistoryList
                    if (historyList != null && oldLotteryDataSize > 0) {
                        for (received in oldLotteryData!!) {
                            // Items without a lottery number are skipped and do not count as valid
                            // data.
                            if (TextUtils.isEmpty(received.getLotteryNumber())) {
                                continue
                            }
                            hasValidData = true
                            //更新期号状态并对本地数据赋值
                            for (item in historyList) {
                                // Every local entry with the same period number is updated, not
                                // only the first match.
                                if (received.getPeriodNo() == item.getPeriodNo()) {
                                    item.setLotteryNumber(received.getLotteryNumber())
                                    item.setPrizeTime(received.getPrizeTime())
                                }
                            }
                        }
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<List<LotteryHistoryItem>>(mContext, false, false) {
                // The merge has already happened in doOnNext, so neither callback needs work. The
                // screen is refreshed from onRequestDone.
                override fun onSuccess(requestResultData: List<LotteryHistoryItem>?) {
                }

                override fun onFailure(msg: String?) {
                }

                override fun onBind(d: Disposable) {
                    pollDisposable.add(d)
                }

                override fun onRequestDone() {
                    // Nothing happens if setLotteryId changed the lottery while the request was
                    // out.
                    if ((lotteryId == requestLotteryId)){
                        // At least one returned number closes the continue flow, and the newest
                        // entry (index 0) is redrawn if it now has a number; otherwise the dialog
                        // is dismissed. Example: pending 1001 and 1002, reply has only 1001 →
                        // hasValidData is true, and index 0 is redrawn only if its own number was
                        // filled.
                        if ((prizeHistoryList?.size ?: 0) > 0 && hasValidData){
                            val awardNumber = prizeHistoryList?.get(0)?.getLotteryNumber()
                            //最新一期已开奖则刷新显示
                            if (!TextUtils.isEmpty(awardNumber)) {
                                updateGameDisplay(gameCode, prizeHistoryList?.get(0)?.getPeriodNo()!!, prizeHistoryList?.get(0)?.getLotteryNumber()!!,
                                    prizeHistoryList?.get(0)?.prizeTime!!
                                )
                            }
                            //继续下注房间结束
                            view?.onContinueDone()
                        }else{
                            //没有查询到开奖号码，关闭对话框
                            view?.dismissDialog()
                        }
                    }
                }
            })
    }

    /**
     * 请求庄家记录详情
     *
     * @param recordId    开奖记录id
     * @param showLoading 是否显示progressDialog
     */
    private fun fetchRecordDetail(recordId: String?, showLoading: Boolean) {
        // Cancels any detail request still in flight, so only the newest poll's reply reaches
        // applyRecordUpdate.
        grabDisposable.clear()
        val roomRequest = RoomBankerInfoRequest()
        roomRequest.setRoomNo(roomNo)
        roomRequest.setLotteryRecordId(recordId)
        ApiClient.getInstance().service
            .queryLotteryRoomBankerInfo(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), roomRequest)
            .retryWhen { errors: Observable<Throwable> ->
                errors.flatMap<Any?> { throwable: Throwable ->
                    Logger2.log(throwable.toString())
                    // Only IOExceptions are retried, at most MAX_RECORD_RETRIES times. The count
                    // rises before the delay, so the waits are 2000 ms and then 3000 ms. Any other
                    // error, or a third IOException, goes to onFailure.
                    if ((throwable is IOException) && (recordRetryCount < MAX_RECORD_RETRIES)) {
                        recordRetryCount++
                        Observable.just(1)
                            .delay(
                                (recordRetryCount * 1000 + 1000).toLong(),
                                TimeUnit.MILLISECONDS
                            )
                    } else {
                        Observable.error<Any?>(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<BankerRecordInfo>(mContext, false, showLoading) {
                override fun onSuccess(result: BankerRecordInfo?) {
                    // The retry counter is reset only here, so failed calls leave their count for
                    // the next call.
                    recordRetryCount = 0
                    //更新头像show
                    applyRecordUpdate(result, false)
                }

                // After the toast the view still falls back to the empty-banker state through
                // applyRecordUpdate(null, false).
                override fun onFailure(msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.network_error, mContext)
                    } else {
                        ToastUtils.show(msg, mContext)
                    }
                    //执行未抢庄的默认流程
                    applyRecordUpdate(null, false)
                }

                override fun onBind(d: Disposable) {
                    // Kept in grabDisposable so the next call to this method can cancel it.
                    grabDisposable.add(d)
                }

                override fun onRequestDone() {

                }
            })
    }

    /**
     * 获取快捷发言的内容
     */
    private fun fetchQuickConversationList() {
        val requestParams = DictItemRequest()
        // The dictionary name selects which item list the server returns.
        requestParams.setDictName("QUICK_CONVERSATION_LIST")
        ApiClient.getInstance().service
            .queryItemList(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), requestParams
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<DictItemList>(mContext) {
                // A non-null result is cached in quickItemList, so refreshQuickItems can show it
                // again without a request. A null result only shows the no-data toast and leaves
                // the cache unchanged.
                override fun onSuccess(result: DictItemList?) {
                    //初始化
                    result?.let {
                        quickItemList = it.itemList
                        view?.showMembers(it.itemList)
                    } ?: ToastUtils.show(R.string.no_data_respond, mContext)
                }

                override fun onFailure(msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.network_error, mContext)
                    } else {
                        ToastUtils.show(msg, mContext)
                    }
                }

                override fun onRequestDone() {

                }

                override fun onBind(d: Disposable) {
                    // Joins requestDisposable and is cleared in onDestroy.
                    requestDisposable.add(d)
                }
            })
    }
    
    /**
     * 更新庄家信息
     *
     * @param recordEntity 更新的内容
     * @param newRecord    是否新的一期开奖
     */
    private fun applyRecordUpdate(
        recordEntity: BankerRecordInfo?,
        newRecord: Boolean
    ) {
        // A banker is shown only when the record's id equals the current record's id. A null
        // record, a null id, a record from another period, or a null currentRecordEntity (after
        // onNewPeriod) all fall into the empty-banker branch.
        if ((recordEntity?.lotteryRecordId) != null && (recordEntity.lotteryRecordId == currentRecordEntity?.getLotteryRecordId())) {
            //设置show
            view?.showBankerInfo(
                recordEntity.userId, recordEntity.userIcon,
                recordEntity.userName, recordEntity.money
            )
            // Polling stops only once both icon and name are present. A matching record without
            // them lets the onNewPeriod timer continue.
            if ((!TextUtils.isEmpty(recordEntity.userIcon)) &&
                (!TextUtils.isEmpty(recordEntity.userName))
            ) {
                //抢庄成功，停止轮询
                stopPolling()
            }
            bankerUserId = recordEntity.userId
        } else {
            //空庄
            view?.showBankerInfo(null, null, "", 0.0)
            // Pushes may now be applied again, because onBankerRoomUpdated and the onCreate
            // consumer accept them only while this is null.
            bankerUserId = null
        }
        // Recomputed on every call, so isNotSelfBanker and the admin view follow the latest banker
        // decision. showAdminState gets true whenever the seat is held by someone else or by
        // nobody.
        if (AppConfig.USER_ID.get(mContext) == bankerUserId) {
            isNotSelfBanker = false
            view?.showAdminState(false, bankerUserId)
        } else {
            isNotSelfBanker = true
            view?.showAdminState(true, bankerUserId)
        }
        // Input is only touched in non-system rooms and not during a new-period reset. Clearing
        // delayDisposable first cancels the 10-second re-enable that onNewPeriod may have
        // scheduled, so this decision stands.
        if (!isSystemRoom() && !newRecord) {
            delayDisposable.clear()
            if ((bankerUserId) != null) {
                //庄家非空
                view?.setInputEnabled(false)
            } else {
                //无庄家，自动能下注
                view?.setInputEnabled(true)
            }
        }
    }

    /**
     * The type string is sent unchanged. onSuccess handles "1" and "0" and ignores any other
     * value. The record id is null when no period has been fetched.
     */
    private fun sendGrabAction(type: String?) {
        val roomRequest = BankerQueueRequest()
        roomRequest.setRoomId(roomId)
        roomRequest.setType(type)
        roomRequest.setLotteryRecordId(currentRecordEntity?.getLotteryRecordId())
        roomRequest.setSystemRoom(systemRoomFlag)
        ApiClient.getInstance().service
            .joinOrQuitBankerQueue(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext),
                roomRequest
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<BankerQueueState>(mContext) {
                override fun onSuccess(result: BankerQueueState?) {
                    when (type) {
                        "1" -> {
                            if (result != null) {
                                // A result of 1 sets grabSucceeded and shows the empty state. Any
                                // other value disables input in non-system rooms and shows a
                                // toast. A null result does nothing.
                                if (result.result != 1) {
                                    //以表示已经有庄家结束流程
                                    if (!isSystemRoom()) {
                                        view?.setInputEnabled(false)
                                    }
                                    ToastUtils.show(
                                        R.string.banker_grab_success_toast, mContext
                                    )
                                } else {
                                    //抢庄成功逻辑
                                    grabSucceeded = true
                                    ToastUtils.show(R.string.banker_grab_success_tip, mContext)
                                    view?.showEmptyState()
                                }
                            }
                        }

                        "0" -> {
                            // For "0" only the loading view is hidden. Failure does the same after
                            // its toast.
                            view?.hideLoading()
                        }
                    }
                }

                override fun onFailure(msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.network_error, mContext)
                    } else {
                        ToastUtils.show(msg, mContext)
                    }
                    if ("0" == type) {
                        view?.hideLoading()
                    }
                }

                override fun onRequestDone() {

                }

                override fun onBind(d: Disposable) {
                    requestDisposable.add(d)
                }
            })
    }

    /**
     * 延时重新请求当期信息
     *
     * @param isFetchRecordDetail 是否需要请求庄家记录详情
     * @param requestLotteryId    请求的lotteryId
     * @param num                 返回开奖轮询结果容纳量
     * @param needShowLoading     是否需要显示对话框
     * @param isShowAnimator      是否显示对话框动画
     */
    private fun scheduleRetry(
        isFetchRecordDetail: Boolean, requestLotteryId: String,
        num: Int, needShowLoading: Boolean, isShowAnimator: Boolean
    ) {
        // After MAX_RETRY_ATTEMPTS scheduled retries nothing more is scheduled. The wait grows by
        // one second per attempt: attempt 1 waits 2000 ms and attempt 10 waits 11000 ms. A
        // successful fetchPeriodInfo resets the counter.
        if (retryAttempts < MAX_RETRY_ATTEMPTS) {
            ++retryAttempts
            retryDelay = retryAttempts * 1000 + 1000
            // The delayed retry joins pollDisposable, so onDestroy also cancels a pending retry.
            pollDisposable.add(
                Observable.just(1)
                    .delay(retryDelay.toLong(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { _: Int? ->
                            fetchPeriodInfo(
                                isFetchRecordDetail,
                                requestLotteryId,
                                num,
                                needShowLoading,
                                isShowAnimator
                            )
                        })
            )
        }
    }

    /**
     * Applies one draw result to the display and the history. It does nothing while the history is
     * missing or empty, or the period is empty.
     */
    private fun updatePeriodResult(
        requestPeriodNo: String,
        prizeNumber: String,
        time: Long
    ) {
        // onContinueDone runs whenever both checks pass, even if no history entry matches the
        // period.
        if ((prizeHistoryList?.size ?: 0) > 0
            && !TextUtils.isEmpty(requestPeriodNo)
        ) {
            //仅更新第一项期号显示内容
            if ((requestPeriodNo == (prizeHistoryList?.get(0)?.periodNo))) {
                // Only the newest period (index 0) is redrawn. Results for older periods change
                // only the stored history.
                updateGameDisplay(
                    gameCode,
                    requestPeriodNo,
                    prizeNumber,
                    time
                )
            }
            //更新对应期号的开奖信息
            for (item in prizeHistoryList!!) {
                // Stops at the first match, unlike fetchPrizeNumbers, which updates every match.
                if ((requestPeriodNo == (item.periodNo))) {
                    item.lotteryNumber = prizeNumber
                    item.prizeTime = time
                    break
                }
            }
            view?.onContinueDone()
        }
    }

    /**
     * 截取期号的最后4位
     *
     * @param periodNo 期号
     * @return 截取后的期号
     */
    private fun trimToLastFour(periodNo: String): String {
        // Example: "123456" becomes "3456". A period of four or fewer characters, including an
        // empty one, is returned unchanged.
        return if (periodNo.length > 4) periodNo.substring(periodNo.length - 4) else periodNo
    }

    /**
     * Captured when the onCreate stream is subscribed and replaced on each resubscription after a
     * timeout. It stays null before onCreate, and pushes are dropped while it is null.
     */
    private var emitter: ObservableEmitter<BankerRecordInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The emitter is captured the moment this stream is subscribed. After that,
        // onBankerRoomUpdated pushes banker pushes into it. The 2-second timeout fires if no item
        // arrives in time, and the stream is then subscribed again with a new emitter. Each item is
        // applied only while no banker is known yet.
        val subscribe = Observable.create<BankerRecordInfo> { emitter2: ObservableEmitter<BankerRecordInfo> -> emitter = emitter2 }
            .timeout(2, TimeUnit.SECONDS)
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BankerRecordInfo? ->
                if (bankerUserId == null) {
                    // Passing false means a pushed record is handled like a detail reply. In
                    // non-system rooms it also cancels the delayed re-enable and sets input by
                    // whether a banker is present.
                    applyRecordUpdate(response, false)
                }
            }, Consumer { _: Throwable -> })
        // Keeping the stream in requestDisposable lets onDestroy end the push pipeline with the
        // other requests.
        requestDisposable.add(subscribe)
    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    /**
     * All five groups are cleared before the view is released, so callbacks that run afterwards
     * reach a null view.
     */
    override fun onDestroy() {
        requestDisposable.clear()
        pollDisposable.clear()
        timerDisposable.clear()
        grabDisposable.clear()
        delayDisposable.clear()
        view = null
    }

    /**
     * 收到开奖事件后更新界面显示
     *
     * @param recentEvent 开奖事件
     */
    fun onRecentEvent(recentEvent: LotteryEvent?) {
        val size: Int = prizeHistoryList?.size ?: 0
        // Events are ignored until a fetchPeriodInfo success has stored a non-empty history.
        if (recentEvent == null || size <= 0) {
            return
        }
        // An updated event carries its own final result, so it is applied without another request.
        if (recentEvent.isUpdated) {
            updatePeriodResult(
                recentEvent.periodNo,
                recentEvent.lotteryNumber,
                recentEvent.prizeTime
            )
        } else {
            // Otherwise the periods that still have no lottery number are collected on the single
            // scheduler and handled on the main thread.
            val disposable = Observable.create<List<String>> { emitter: ObservableEmitter<List<String>> ->
                val minPeriods: MutableList<String> = ArrayList<String>()
                for (item in prizeHistoryList!!) {
                    if (TextUtils.isEmpty(item.getLotteryNumber())) {
                        minPeriods.add(item.getPeriodNo())
                    }
                }
                emitter.onNext(minPeriods)
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list: List<String>? ->
                    val listSize = if (list != null) list.size else 0
                    if (listSize > 0) {
                        // The event is used directly only when exactly one period is pending, it
                        // is the event's period, the event has a number, and prizeTime is
                        // positive. Example: pending [1002] with an event for 1002 → applied
                        // locally. Pending [1001, 1002] → both are queried through
                        // fetchPrizeNumbers.
                        val onePeriodTip = listSize == 1 && (!TextUtils.isEmpty(recentEvent.periodNo)) &&
                                list!!.contains(recentEvent.periodNo) &&
                                (!TextUtils.isEmpty(recentEvent.lotteryNumber))
                        if ((recentEvent.prizeTime > 0) && onePeriodTip) {
                            updatePeriodResult(
                                recentEvent.periodNo,
                                recentEvent.lotteryNumber,
                                recentEvent.prizeTime
                            )
                        } else {
                            //查询所有未开奖期号的开奖号码
                            fetchPrizeNumbers(
                                lotteryId,
                                list!!
                            )
                        }
                    } else {
                        //没有未开奖的期号，关闭对话框
                        this.view?.dismissDialog()
                    }
                })
            // Joins requestDisposable, so onDestroy cancels the scan if it has not delivered yet.
            this.requestDisposable.add(disposable)
        }
    }

    /**
     * 刷新快捷信息内容
     */
    fun refreshQuickItems() {
        // A cached non-empty list is shown without a request. A null or empty cache triggers
        // fetchQuickConversationList.
        quickItemList?.let {
            if (it.isNotEmpty()) {
                view?.showMembers(it)
            } else {
                fetchQuickConversationList()
            }
        } ?: fetchQuickConversationList()
    }

    /**
     * These setters only store values. Requests read them when they are sent, so set them before
     * calling the request methods.
     */
    fun setOwnerId(id: String) {
        this.ownerId = id
    }

    fun setRoomNo(no: String) {
        this.roomNo = no
    }

    fun setGameCode(code: String) {
        this.gameCode = code
    }

    /**
     * Only "1" makes isSystemRoom true. Any other value is treated as a non-system room.
     */
    fun setSystemRoomFlag(flag: String) {
        this.systemRoomFlag = flag
    }

    /**
     * 请求该期内容信息：开奖信息
     *
     * @param isFetchRecordDetail 是否请求庄家记录详情
     * @param lotteryId           彩种id
     * @param num                 开奖历史条数
     * @param needShowLoading     是否显示对话框
     * @param isShowAnimator      是否显示进度条动画
     */
    fun fetchPeriodInfo(
        isFetchRecordDetail: Boolean, lotteryId: String,
        num: Int, needShowLoading: Boolean, isShowAnimator: Boolean
    ) {
        val requestParams = LotteryRequest()
        // The parameter shadows the field. The request and any scheduled retry use the value
        // passed in, and the lotteryId field is not changed here.
        requestParams.setLotteryId(lotteryId)
        requestParams.setNum(num)
        ApiClient.getInstance().service
            .queryLotteryRecordListV2(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), requestParams
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<LotteryHistory>(mContext, false, needShowLoading) {
                override fun onSuccess(result: LotteryHistory?) {
                    //设置期数据
                    retryAttempts = 0
                    // A success resets the backoff, so the next failure starts again at a 2000 ms
                    // wait.
                    retryDelay = 0
                    if (result != null) {
                        // With no records a blank LotteryRecord3 is stored, so currentRecordEntity
                        // is non-null after any non-null result.
                        currentRecordEntity =
                            if ((result.recordList?.size ?: 0) > 0) result.recordList!![0] else LotteryRecord3()
                        // The countdown length is the record's endTime minus its sysDate.
                        view?.showMessageWithTimer(
                            buildRichText(currentRecordEntity!!.periodNo!!, 1), currentRecordEntity!!.periodNo,
                            currentRecordEntity!!.endTime - currentRecordEntity!!.sysDate, isShowAnimator
                        )
                        //显示开奖结果
                        val listSize: Int = if (result.prizeHistoryList != null) result.prizeHistoryList.size else 0
                        // listSize is checked before prizeHistoryList[0] is read, so an empty list
                        // is never indexed.
                        val formatBoolean = listSize > 0 && !(TextUtils.isEmpty(
                            result.prizeHistoryList[0].lotteryNumber
                        ))
                        // Newest entry drawn → its numbers are shown. Newest entry pending →
                        // period label with no numbers and time 0. Empty history → the display is
                        // left as it was.
                        if (formatBoolean) {
                            applyPrizeIfPresent(
                                gameCode, result.prizeHistoryList[0].periodNo,
                                result.prizeHistoryList[0].lotteryNumber,
                                result.prizeHistoryList[0].prizeTime!!
                            )
                        } else if (listSize > 0) {
                            applyPrizeIfPresent(
                                gameCode,
                                result.prizeHistoryList[0].periodNo,
                                "",
                                0
                            )
                        }
                        //不管list过来还是消息，都要更新期号记录
                        prizeHistoryList = result.prizeHistoryList
                        //立刻更新庄家头像信息
                        if (isFetchRecordDetail) {
                            // The loading flag reuses isFetchRecordDetail, which is always true on
                            // this branch.
                            fetchRecordDetail(currentRecordEntity?.lotteryRecordId, isFetchRecordDetail)
                        }
                    }
                }

                // Toasts appear only for calls that showed loading. A retry is scheduled in either
                // case.
                override fun onFailure(msg: String?) {
                    if (needShowLoading) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, mContext)
                        } else {
                            ToastUtils.show(msg, mContext)
                        }
                    }
                    //异常情况重新请求
                    scheduleRetry(
                        isFetchRecordDetail,
                        lotteryId,
                        num,
                        needShowLoading,
                        isShowAnimator
                    )
                }

                override fun onRequestDone() {

                }

                override fun onBind(d: Disposable) {
                    // Kept in pollDisposable, so onDestroy cancels it with the prize queries and
                    // retries.
                    pollDisposable.add(d)
                }
            })
    }

    /**
     * 更新庄家信息，回调入口
     *
     * @param bankerRoomEntity 更新的内容
     */
    fun onBankerRoomUpdated(bankerRoomEntity: BankerRecordInfo) {
        //仅在空庄时处理
        if ((bankerUserId == null) && (emitter != null)) {
            // The consumer in onCreate checks bankerUserId again on the main thread before
            // applying the record, so a banker set in between still blocks it.
            emitter!!.onNext(bankerRoomEntity)
        }
    }

    /**
     * 设置游戏房间id
     */
    fun setRoomId(id: String) {
        this.roomId = id
    }

    /**
     * 获取开奖历史记录，为空时提示
     *
     * @return 开奖历史记录
     */
    fun getPrizeHistoryList(): List<LotteryHistoryItem>? {
        // Stays null until the first successful fetchPeriodInfo, and callers then also get a
        // toast.
        if (prizeHistoryList != null) {
            return prizeHistoryList
        }
        ToastUtils.show(R.string.betting_has_no_period, mContext)
        return null
    }

    /**
     * 设置lotteryId
     *
     * @param id lotteryId
     */
    fun setLotteryId(id: String) {
        this.lotteryId = id
    }

    /**
     * 请求庄家状态
     */
    fun checkBankerStatus(showDialog: Boolean) {
        val roomRequest = RoomIdRequest()
        // Only the room id is sent. The response body is never read.
        roomRequest.setRoomId(roomId)
        ApiClient.getInstance().service
            .queryRoomBankerQueue(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext),
                roomRequest
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<BaseResponse>(mContext) {
                override fun onSuccess(result: BaseResponse?) {

                }

                override fun onFailure(msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.network_error, mContext)
                    } else {
                        ToastUtils.show(msg, mContext)
                    }
                }

                // Runs after the request ends: in non-system rooms it cancels the delayed
                // re-enable and enables input, then notifies the view if showDialog was passed.
                override fun onRequestDone() {
                    if (!isSystemRoom()) {
                        delayDisposable.clear()
                        view?.setInputEnabled(true)
                    }
                    //设置选择期数呈现对话框
                    if (showDialog) {
                        view?.onBankerStatusChecked()
                    }
                }

                override fun onBind(d: Disposable) {
                    requestDisposable.add(d)
                }
            })
    }

    fun isNotSelfBanker(): Boolean {
        return isNotSelfBanker
    }

    fun isSystemRoom(): Boolean {
        // Compares "1" against the flag, so a flag that was never set counts as a non-system room.
        return ("1" == systemRoomFlag)
    }

    fun setBankerStatus(status: String) {
        this.bankerStatus = status
    }

    /**
     * Resetting pollCount lets the next onNewPeriod poll three times again. Only the banker-detail
     * timer is stopped, not pollDisposable.
     */
    fun stopPolling() {
        pollCount = 0
        timerDisposable.clear()
    }

    fun getOwnerId(): String {
        return ownerId
    }

    fun getBankerUserId(): String? {
        return bankerUserId
    }

    fun isGrabSucceeded(): Boolean {
        return grabSucceeded
    }

    fun getCurrentRecord(): LotteryRecord3? {
        return currentRecordEntity
    }

    fun getBankerStatus(): String {
        return bankerStatus
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getRoomNo(): String {
        return roomNo
    }

    fun getSystemRoomFlag(): String {
        return systemRoomFlag
    }

    fun getGameCode(): String {
        return gameCode
    }

    /**
     * Bond changes are shown only when they belong to the current banker and to the current
     * non-empty record id. Every other push is ignored.
     */
    fun onBankerBoundChanged(bankerBoundChangedEntity: BankerBetInfo) {
        //仅处理当前庄家
        if((bankerUserId != null) &&
            (bankerUserId == bankerBoundChangedEntity.userId)){
            if ((currentRecordEntity != null) && (!TextUtils.isEmpty(currentRecordEntity!!.lotteryRecordId)) &&
                    (currentRecordEntity!!.lotteryRecordId == bankerBoundChangedEntity.lotteryRecordId)){
                //更新金额数值
                view?.showTitle(NumberFormatUtils.format(bankerBoundChangedEntity.bond, 2, 3))
            }
        }
    }

    /**
     * 新的一期开始，轮询庄家信息
     */
    fun onNewPeriod() {
        // Clearing the record makes leaving the queue blocked, and every banker record stale,
        // until fetchPeriodInfo stores the new period.
        currentRecordEntity = null
        // bankerUserId still holds the previous period's banker here, because the reset through
        // applyRecordUpdate(null, true) runs last. Both this loading check and the 10-second input
        // re-enable below depend on that order.
        if((AppConfig.USER_ID.get(mContext)) == bankerUserId){
            //自己是庄家时显示加载
            view?.showLoading()
        }
        //获取新一期信息
        fetchPeriodInfo(false, lotteryId, 1, false, true)
        //15s后每10s轮询一次，共计请求3次
        timerDisposable.add(
            Observable.interval(
                delaySecond,
                periodSecond,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { _: Long? ->
                        if (pollCount < MAX_POLL_COUNT) {
                            // Ticks come at 15 s, 25 s and 35 s and fetch details when a record is
                            // known. The tick at 45 s stops the timer. A tick before the new
                            // period arrives still counts toward the three.
                            pollCount += 1
                            currentRecordEntity?.let {
                                // Runs without a loading dialog. Each call cancels the previous
                                // detail request through grabDisposable.
                                fetchRecordDetail(
                                    it.lotteryRecordId,
                                    false
                                )
                            }
                        } else {
                            stopPolling()
                        }
                    })
        )
        //非官方运营的房间
        if ((!isSystemRoom() && ((AppConfig.USER_ID.get(mContext)) != bankerUserId) &&
                (bankerUserId != null))){
            //他人坐庄时，延迟10s后恢复下注输入
            delayDisposable.add(
                Observable.just(1)
                    .delay(10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { _: Int? ->
                            view?.setInputEnabled(true)
                        })
            )
        }
        //重置庄家信息
        applyRecordUpdate(null, true)
    }

    /**
     * 发表快捷发言，失败时重试
     *
     * @param item 快捷发言id
     */
    fun sendChatRequest(item: String?) {
        // Sends the chosen chat id together with the stored user and room ids.
        val chatRequest = LiveRequest()
        chatRequest.setChatId(item)
        chatRequest.setUserId(AppConfig.USER_ID.get(mContext))
        chatRequest.setRoomId(roomId)
        ApiClient.getInstance().service
            .getLiveResponse(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), chatRequest
            )
            .retryWhen { errors: Observable<Throwable> ->
                errors.flatMap<Any?> { throwable: Throwable ->
                    Logger2.log(throwable.toString())
                    // IOExceptions are retried up to MAX_CHAT_RETRIES times, waiting 2000 ms, then
                    // 3000 ms, up to 6000 ms. chatRetryCount is not reset in this method. It is
                    // internal, so BankerRetryObserver, which receives this presenter, can reach
                    // it.
                    if ((throwable is IOException) && (chatRetryCount < MAX_CHAT_RETRIES)) {
                        chatRetryCount++
                        Observable.just(1)
                            .delay(
                                (chatRetryCount * 1000 + 1000).toLong(),
                                TimeUnit.MILLISECONDS
                            )
                    } else {
                        Observable.error<Any?>(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BankerRetryObserver(this, item, mContext, false, false))
    }

    /**
     * 触发可抢庄事件
     *
     * @param type 类型
     */
    fun handleGrabAction(type: String?) {
        // Values other than "0" and "1" do nothing.
        when (type) {
            "0" -> {
                // Leaving is refused while no record id is known, for example between onNewPeriod
                // and the next successful fetch. The loading view is hidden anyway.
                if (currentRecordEntity?.getLotteryRecordId().isNullOrEmpty()){
                    //此时尚未轮询到下一期，拦截
                    view?.hideLoading()
                    return
                }
                //放弃抢庄
                sendGrabAction(type)
            }

            "1" -> {
                //确认已经是自身庄就不发送,结束等待
                if ((AppConfig.USER_ID.get(mContext)) == bankerUserId) {
                    // A user who already holds the seat sends nothing. Only system rooms end the
                    // waiting state.
                    if (isSystemRoom()){
                        //结束等待动画
                        view?.showEmptyState()
                    }
                    return
                }
                // System rooms first check queue membership, and fetchGrabStatus(true) grabs only
                // if the user is not in the queue yet. Other rooms send the grab directly.
                if (isSystemRoom()) {
                    //请求是否条件抢庄状态，然后再执行操作
                    fetchGrabStatus(true)
                } else {
                    //非官方房间直接发送抢庄请求
                    sendGrabAction(type)
                }
            }
        }
    }

    /**
     * 获取抢庄状态
     */
    fun fetchGrabStatus(showToast: Boolean) {
        val roomRequest = RoomIdRequest()
        roomRequest.setRoomId(roomId)
        ApiClient.getInstance().service
            .queryExistInBankerQueue(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), roomRequest
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<BankerQueueState>(mContext, false, showToast) {
                // showToast is also passed to ApiObserver as its third argument, the slot other
                // requests here fill with their loading flag.
                override fun onSuccess(result: BankerQueueState?) {
                    if (result != null) {
                        // Any result other than 0 counts as already grabbed. With showToast false
                        // only grabSucceeded is updated and nothing is shown or sent.
                        grabSucceeded =
                            (result.result != 0)
                        if (showToast) {
                            if (grabSucceeded) {
                                view?.showEmptyState()
                            } else {
                                //立刻执行抢庄
                                sendGrabAction("1")
                            }
                        }
                    }
                }

                override fun onFailure(msg: String?) {
                    if (showToast) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, mContext)
                        } else {
                            ToastUtils.show(msg, mContext)
                        }
                    }
                }

                override fun onRequestDone() {

                }

                override fun onBind(d: Disposable) {
                    requestDisposable.add(d)
                }
            })
    }

    /**
     * Gives up being banker for this room (giveUpBecomeBanker); the continue dialog closes on success.
     */
    fun finishBanker(showLoading: Boolean) {
        val roomRequest = RoomIdRequest()
        roomRequest.setRoomId(roomId)
        ApiClient.getInstance().service
            .giveUpBecomeBanker(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(mContext), roomRequest
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<BaseResponse>(mContext, false, showLoading) {
                override fun onSuccess(result: BaseResponse?) {
                    view?.onContinueDone()
                }

                // Failure only shows a toast, and the continue flow stays open.
                override fun onFailure(msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(R.string.network_error, mContext)
                    } else {
                        ToastUtils.show(msg, mContext)
                    }
                }

                override fun onRequestDone() {
                }

                override fun onBind(d: Disposable) {
                    requestDisposable.add(d)
                }
            })
    }

    /**
     * 手动申请上庄
     */
    fun applyForBanker() {
        // The record is read once into a local, so the null check and the request use the same
        // value even if onNewPeriod clears the field meanwhile.
        val record = currentRecordEntity
        if (record != null) {
            val roomRequest = BecomeBankerRequest()
            roomRequest.setRoomId(roomId)
            roomRequest.setLotteryRecordId(record.lotteryRecordId)
            ApiClient.getInstance().service
                .becomeRoomBanker(
                    "lottery-api-tg0502",
                    RequestHeaders.getUserHeaders(mContext), roomRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BankerContinueObserver(mContext, this))
        } else {
            // With no current record, no request is sent and only this toast is shown.
            ToastUtils.show(
                R.string.banker_new_period_on_the_way, mContext
            )
        }
    }
}
