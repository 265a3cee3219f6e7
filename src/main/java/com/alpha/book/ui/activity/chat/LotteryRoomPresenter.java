/*
 * Drives a lottery chat room screen. Each server call runs on the io scheduler, delivers its
 * result to the ChatRoomCallback view on the main thread, and is tracked in one of several
 * CompositeDisposable groups; onDestroy clears every group before setting the view to null.
 * Winning notices pass through a small queue: addWinning either starts a banner batch or buffers
 * the notice, and onPinShown advances the batch and swaps in the buffer once the batch is spent.
 * Join-room messages flow through a Flowable built in the constructor, which shows them one at a
 * time with a pause between them. Several requests retry on IOException with a linear backoff,
 * counted in instance fields.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.alpha.origin.storage.ChatRoomRepository;
import com.obrovan.test.LotteryHistory;
import com.obrovan.test.ApiClient;
import com.obrovan.test.UnclaimedRedpacket;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.SignResult;
import com.obrovan.test.DictItemRequest;
import com.obrovan.test.RoomIdRequest;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.LotteryItem2;
import com.obrovan.test.Logger2;
import com.obrovan.test.RoomStateEvent;
import com.obrovan.test.PrizeList;
import com.obrovan.test.UserBalanceEvent;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.LiveRequest;
import com.obrovan.test.DictItemList;
import com.obrovan.test.TakeCashInfo;
import com.obrovan.test.UserIdRequest;
import com.obrovan.test.BetWinningsEvent;
import com.obrovan.test.UserIdRequest;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.OnConnectedCallback;
import com.obrovan.test.RoomStatus;
import com.obrovan.test.LotteryRequest;

import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LotteryRoomPresenter implements LotteryRoomContract {
    /**
     * Counts IOException retries of submitChatLottery, up to 5. Each retry waits chatRetryCount
     * seconds, so the waits are 1 s, 2 s, 3 s, 4 s and then 5 s.
     */
    int chatRetryCount = 0;
    /**
     * onDestroy sets this to null, so the join-message, room-status and lottery-tab callbacks test
     * it before use.
     */
    ChatRoomCallback view;
    /**
     * Holds most request subscriptions, the delayed retries of loadWinnings and the lottery-tab
     * lookups, so that onDestroy can cancel them together.
     */
    final CompositeDisposable disposables;
    /**
     * Written only by setNormalRoom and read in onCreate, so it takes effect only if it is set
     * before onCreate runs.
     */
    boolean needRefresh;
    final Context context;
    /**
     * Replaced by the server's prize history on each successful record load, and it may become
     * null there. getLotteryHistory recreates an empty list in that case, so that method never
     * returns null.
     */
    private List<LotteryHistoryItem> prizeHistory;
    /**
     * Holds only the pin-hide countdown, so startPinRefresh can restart that countdown without
     * cancelling any other work.
     */
    private final CompositeDisposable countdownDisposables;
    /**
     * Holds only the show/hide pair of the current join message. showJoinMessage clears it first,
     * so a newer message cancels the older message's pending hide.
     */
    private final CompositeDisposable messageDisposables;
    /**
     * Holds lottery-record requests and their scheduled retries, which keeps record polling
     * separate from the other requests.
     */
    private final CompositeDisposable recordDisposables;
    /**
     * Static, so a single banner run is tracked across every presenter in the process. The
     * compareAndSet calls in addWinning and onPinShown let exactly one caller start a batch.
     */
    private static final AtomicBoolean sending = new AtomicBoolean(false);
    /**
     * Static and set once the guest prompt fires. From then on, new presenters skip creating
     * timerDisposables, and onCreate schedules no further prompt for the life of the process.
     */
    private static boolean timerFinished = false;
    private final ChatRoomRepository lotteryRepository;
    /**
     * The list handed to view.showBanners. It is refilled in place for each run, and sendIndex
     * counts the onPinShown calls made against it.
     */
    private List<BetWinningsEvent> sendingBatch;
    /**
     * Assigned when the constructor's Flowable is subscribed. handleJoinMessage pushes messages
     * into it, and onDestroy completes it.
     */
    private FlowableEmitter<ChatRoomJoinMessage> messageEmitter;
    private CompositeDisposable timerDisposables;
    /**
     * Buffers winnings that arrive while a batch is running. Because addWinning adds only while
     * the size is 20 or less, the buffer holds at most 21 entries.
     */
    private List<BetWinningsEvent> pendingMessages;
    /**
     * Caches the quick-conversation items, so loadQuickTalk can show them again without another
     * request.
     */
    private List<QuickConversation> itemList;
    /**
     * Kept so that onDestroy can cancel the join-message subscriber.
     */
    private Subscription messageSubscription;
    private int sendIndex;
    /**
     * Shared by the retryWhen of loadWinnings and by its onFailure, and reset to 0 on success.
     * Each retry waits lotteryRetryCount × 1000 ms.
     */
    private int lotteryRetryCount = 0;
    /**
     * Shared by the retryWhen of loadLotteryHistory and by scheduleRecordRetry, so both kinds of
     * retry together stop at 10. It is reset to 0 once an open period is found.
     */
    private int recordRetryCount = 0;

    /**
     * Passed to dispatchPrize, where the type checks in dispatchRecords use it to choose how the
     * latest draw number is split and formatted.
     */
    private String roomType;

    private String roomMode;

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {

    }

    /**
     * The last record-retry delay in milliseconds, computed as 1000 + recordRetryCount × 1000. The
     * first retry therefore waits 2000 ms and the tenth waits 11000 ms; the delay goes back to 0
     * together with the counter.
     */
    private int retryDelay = 0;

    @Override
    public void onPause() {
    }

    @Override
    public void joinRoom(String chatId, boolean refresh, String roomId) {
        // The refresh argument becomes the showDialog flag of submitChatLottery.
        submitChatLottery(chatId, refresh, roomId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Winnings load here only when setNormalRoom(true) was called before onCreate.
        if (needRefresh) {
            loadWinnings();
        }
        // Guests get a one-time prompt after 30 seconds
        if (!timerFinished && timerDisposables != null && AppConfig.USER_ID.get(context).isEmpty()) {
        // timerDisposables is non-null only if this presenter was built before any prompt fired.
        // Clearing it in onLoginSuccess or onDestroy cancels this pending 30-second prompt.
        timerDisposables.add(
            Observable.just(1)
                .delay(30L, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) {
                // The flag is set before the dialog opens, so no later presenter or onCreate call
                // schedules the prompt again.
                timerFinished = true;
                view.showLoginDialog();
            }
        }));
        }
    }

    /**
     * The constructor creates every disposable group, the repository and the join-message
     * pipeline. The pipeline's emitter arrives asynchronously, so any handleJoinMessage call made
     * before that is dropped by its null check.
     */
    public LotteryRoomPresenter(Context ctx, ChatRoomCallback view) {
        this.context = ctx;
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.countdownDisposables = new CompositeDisposable();
        this.messageDisposables = new CompositeDisposable();
        this.recordDisposables = new CompositeDisposable();
        // Created only while the guest prompt has not fired yet. onCreate relies on this null
        // check to decide whether to schedule the prompt.
        if (!timerFinished) {
            timerDisposables = new CompositeDisposable();
        }
        this.lotteryRepository = ChatRoomRepositoryFactory.createRepository(ctx);
        // The subscribe callback runs on a computation thread, which is when messageEmitter gets
        // assigned. BackpressureStrategy.LATEST together with observeOn's buffer of one means that
        // while onNext sleeps, a newer message overwrites any queued one, so only the most recent
        // waiting join message is shown next.
        Flowable.create(new FlowableOnSubscribe<ChatRoomJoinMessage>() {
            @Override
            public void subscribe(FlowableEmitter<ChatRoomJoinMessage> emitter) throws Exception {
                messageEmitter = emitter;
            }
        }, BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation(), false, 1)
        .subscribe(new Subscriber<ChatRoomJoinMessage>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                messageSubscription = subscription;
                // Demand is unbounded, so pacing comes only from the one-slot observeOn buffer and
                // the sleep in onNext.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(ChatRoomJoinMessage message) {
                // Runs on the computation worker. showJoinMessage moves the view work to the main
                // thread itself.
                showJoinMessage(message);
                // Space out consecutive join notices
                try {
                    // Blocks the worker so the next message starts at least 2 s later. The hide
                    // timer is 2200 ms, but showJoinMessage clears the previous pair, so a
                    // back-to-back message cancels the older hide and replaces the shown text.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    // If the worker is interrupted while sleeping, the stack trace is printed and
                    // onNext returns.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * A null or empty number shows the room status with every flag false and no numbers. Any other
     * number is split and formatted by room type in dispatchRecords.
     */
    private void dispatchPrize(String roomType, String lotteryNumber, long lastDrawTime) {
        if (TextUtils.isEmpty(lotteryNumber)) {
            if (view != null) {
                view.showRoomStatus(false, false, false, "", null, lastDrawTime);
            }
        } else {
            dispatchRecords(roomType, lotteryNumber, lastDrawTime);
        }
    }

    @Override
    public void addWinning(BetWinningsEvent result) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        if (sending.compareAndSet(false, true)) {
            if (sendingBatch == null) {
                sendingBatch = new ArrayList<>();
            } else {
                sendingBatch.clear();
            }
            sendingBatch.add(result);
            sendIndex = 0;
            view.showBanners(sendingBatch);
        } else {
            // Notices beyond the cap are dropped.
            if (pendingMessages.size() <= 20) {
                pendingMessages.add(result);
            }
        }
    }

    @Override
    public List<com.obrovan.test.LotteryHistoryItem> getLotteryHistory() {
        if (prizeHistory == null) {
            prizeHistory = new ArrayList<>();
        }
        return prizeHistory;
    }

    /**
     * Called once for each banner the view has shown. When sendIndex reaches the batch size, the
     * run ends and the flag is released. Any buffered notices then become the next batch, provided
     * the flag can be taken again.
     */
    @Override
    public void onPinShown() {
        if (sendingBatch == null) {
            sendingBatch = new ArrayList<>();
        }
        sendIndex++;
        if (sendingBatch.size() > 0) {
            if (sendIndex >= sendingBatch.size()) {
                view.stopMarquee();
                // The flag is released before the compareAndSet, so an addWinning that slips in
                // between starts its own batch. In that case the buffer is left for a later run.
                sending.set(false);
                if (pendingMessages != null && pendingMessages.size() > 0
                        && sending.compareAndSet(false, true)) {
                    // addAll copies the references into the same list the view already holds, so
                    // clearing pendingMessages afterwards does not empty the new batch.
                    sendingBatch.clear();
                    sendingBatch.addAll(pendingMessages);
                    sendIndex = 0;
                    view.showBanners(sendingBatch);
                    pendingMessages.clear();
                }
            }
        } else {
            // With an empty batch there is nothing to advance, so the run is simply ended.
            sending.set(false);
            view.stopMarquee();
        }
    }

    /**
     * Fetches the dictionary named QUICK_CONVERSATION_LIST, caches its items in itemList and shows
     * them with showRanking. A null response shows a no-data toast and leaves the cache unchanged.
     */
    private void loadQuickConversations() {
        DictItemRequest req = new DictItemRequest();
        req.setDictName("QUICK_CONVERSATION_LIST");
        ApiClient.getInstance().getService()
                .queryItemList("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DictItemList>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(DictItemList resp) {
                        if (resp != null) {
                            itemList = resp.getItemList();
                            view.showRanking(itemList);
                        } else {
                            ToastUtils.show(com.alpha.tg050201.R.string.no_data_respond, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty failure message falls back to the generic network-error string,
                        // and the same pattern recurs in the other onFailure handlers.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void loadRedPacket(String type) {
        UserIdRequest req = new UserIdRequest();
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            req.setUserId(AppConfig.USER_ID.get(context));
        }
        req.setRoomId(type);
        ApiClient.getInstance().getService()
                .queryUnclaimedRedpacket("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UnclaimedRedpacket>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UnclaimedRedpacket result) {
                        if (result != null && result.getUnclaimedRedpacketRsp() != null
                                && result.getUnclaimedRedpacketRsp().size() > 0) {
                            view.showLotteryResult(result.getType(),
                                    result.getUnclaimedRedpacketRsp(), result.getConditionDesc());
                        } else {
                            ToastUtils.show(com.alpha.tg050201.R.string.no_red_packet, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void setNormalRoom(boolean isLoading) {
        this.needRefresh = isLoading;
    }

    @Override
    public void loadRoomList() {
        UserIdRequest req = new UserIdRequest();
        if (!TextUtils.isEmpty(AppConfig.USER_ID.get(context))) {
            req.setUserId(AppConfig.USER_ID.get(context));
        } else {
            req.setUserId("");
        }
        ApiClient.getInstance().getService()
                .queryChatRoomComboBox("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ChatRoomInfo>>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<ChatRoomInfo> result) {
                        if (result != null && result.size() > 0) {
                            view.showHistory(result);
                        } else {
                            ToastUtils.show(com.alpha.tg050201.R.string.no_data_respond, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void loadWithdrawTypes() {
        ApiClient.getInstance().getService()
                .queryLotUserBankInfo("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(TakeCashInfo result) {
                        if (result != null) {
                            view.showWinInfo(result.getIsDigiccy(), result.getIsWechat(),
                                    result.getIsAlipay(), result.getIsBank());
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void startPinRefresh() {
        // Clearing first restarts the 120 s countdown. Repeated calls postpone hidePin and
        // never stack it.
        countdownDisposables.clear();
        countdownDisposables.add(
            Observable.just(1)
                .delay(120L, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) {
                // Runs on the main thread 120 s after the latest startPinRefresh. onDestroy clears
                // this group before nulling the view.
                view.hidePin();
            }
        }));
    }

    @Override
    public void loadWinnings() {
        ApiClient.getInstance().getService()
                .queryChatPrizeList("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) {
                        // Emitting a value from the inner source resubscribes the request, while
                        // returning an error ends the chain and passes the error on to onFailure.
                        return throwableObservable.flatMap(
                                new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) {
                                if (throwable instanceof IOException && lotteryRetryCount < 3) {
                                    lotteryRetryCount++;
                                    int delayMs = lotteryRetryCount * 1000;
                                    return Observable.just(1)
                                            .delay(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PrizeList>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PrizeList result) {
                        // Resetting gives the next failure a full budget of three retries.
                        lotteryRetryCount = 0;
                        if (result != null && result.getLotteryList() != null) {
                            view.showMembers(result.getLotteryList());
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (lotteryRetryCount < 3) {
                            lotteryRetryCount++;
                            int delayMs = lotteryRetryCount * 1000;
                            // Kept in disposables so that onDestroy cancels a retry that is still
                            // pending.
                            disposables.add(
                                Observable.just(1)
                                    .delay(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer value) {
                                    loadWinnings();
                                }
                            }));
                        }
                    }
                });
    }

    @Override
    public void onLoginSuccess() {
        if (timerDisposables != null) {
            timerDisposables.clear();
        }
    }

    @Override
    public void checkRoomPassword(int position, String lotteryId, String lotteryName, String lotteryNumber) {
        RoomIdRequest req = new RoomIdRequest();
        req.setRoomId(lotteryId);
        ApiClient.getInstance().getService()
                .queryCheckChatRoomPassword("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStatus>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(RoomStatus result) {
                        if (result != null && result.isResult()) {
                            view.showRedPacket(position, lotteryId, lotteryName, lotteryNumber);
                        } else {
                            view.onSwitchRoom(position);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    @Override
    public void loadQuickTalk() {
        if (itemList == null || itemList.size() <= 0) {
            loadQuickConversations();
        } else {
            view.showRanking(itemList);
        }
    }

    @Override
    public boolean isRunning() {
        return sending.get();
    }

    @Override
    public void onLotteryReceived(String itemId, String lotteryName, long lastDrawTime, String periodNo, boolean isUpdate, List<LotteryItem2> lotteryList) {
        if (lotteryList != null) {
            disposables.add(
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) {
                        // itemId must be non-null, because the search calls equals on it.
                        for (int i = 0; i < lotteryList.size(); i++) {
                            LotteryItem2 item = lotteryList.get(i);
                            if (itemId.equals(item.getLotteryId())) {
                                emitter.onNext(i);
                                break;
                            }
                        }
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        // The list may have shrunk between the search on the background thread and
                        // this callback, so the index is checked against the current size.
                        if (view != null && lotteryList.size() > index) {
                            if (isUpdate) {
                                // On the update path, the stored period must be non-null because
                                // equals is called on it. A different period leaves the entry and
                                // the tab untouched.
                                if (lotteryList.get(index).getPeriodNo().equals(periodNo)) {
                                    lotteryList.get(index).setLotteryNumber(lotteryName);
                                    lotteryList.get(index).setLastPrizeTime(lastDrawTime);
                                    view.onLotteryTabChanged(index);
                                }
                            } else {
                                LotteryItem2 newItem = new LotteryItem2();
                                newItem.setLotteryId(itemId);
                                newItem.setLotteryName(lotteryList.get(index).getLotteryName());
                                newItem.setLotteryIcon(lotteryList.get(index).getLotteryIcon());
                                newItem.setCode(lotteryList.get(index).getCode());
                                newItem.setSelfFlag(lotteryList.get(index).getSelfFlag());
                                newItem.setPeriodNo(periodNo);
                                newItem.setLotteryNumber(lotteryName);
                                newItem.setLastPrizeTime(lastDrawTime);
                                view.updateMember(index, newItem);
                            }
                        }
                    }
                }));
        }
    }

    /**
     * Shares recordRetryCount with the retryWhen of loadLotteryHistory, and stops once 10 retries
     * have been used. For example, at a count of 2 this raises the count to 3 and waits 4000 ms.
     * Each retry passes false as the first argument of loadLotteryHistory, whatever the original
     * call used.
     */
    private void scheduleRecordRetry(boolean isDraw, String lotteryId, int lotteryType, boolean requestRequired, boolean isSocketCall, int lotteryStatus) {
        if (recordRetryCount < 10) {
            recordRetryCount++;
            retryDelay = 1000 + (recordRetryCount * 1000);
            recordDisposables.add(
                Observable.just(1)
                    .delay(retryDelay, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer value) {
                    loadLotteryHistory(isDraw, lotteryId, lotteryType, requestRequired,
                            isSocketCall, lotteryStatus);
                }
            }));
        }
    }

    /**
     * Leaves the room and, once the leave reports onConnected, joins it again with the shown
     * arguments. On success it initializes the expansion before the view shows the event. A join
     * error shows a toast with the error code value appended to the failure text.
     */
    final void joinRoom(String roomId, RoomStateEvent event) {
        ChatMessageManager.getInstance().quitChatRoom(roomId, new OnConnectedCallback() {
            @Override
            public void onConnected() {
                ChatMessageManager.getInstance().joinChatRoom2(roomId, -1,
                        new RongIMClient.OperationCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.show(
                                context.getString(com.alpha.tg050201.R.string.join_chat_room_failed) + errorCode.getValue(),
                                context);
                    }

                    @Override
                    public void onSuccess() {
                        ChatMessageManager.getInstance().initExpansion();
                        if (view != null) {
                            view.showNotification(event);
                        }
                    }
                });
            }
        });
    }

    /**
     * Called on the computation worker, once per message. It posts the show to the main thread and
     * schedules the hide 2200 ms later. Clearing first ensures that an older hide cannot remove a
     * newer message.
     */
    private void showJoinMessage(ChatRoomJoinMessage message) {
        messageDisposables.clear();
        messageDisposables.add(Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChatRoomJoinMessage>() {
            @Override
            public void accept(ChatRoomJoinMessage msg) {
                if (view != null) {
                    view.showJoinMessage(msg);
                }
            }
        }));
        messageDisposables.add(Observable.just(1)
                .delay(2200L, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) {
                if (view != null) {
                    view.hideJoinMessage();
                }
            }
        }));
    }

    @Override
    public void signIn() {
        ApiClient.getInstance().getService()
                .signIn("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SignResult>(context) {

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SignResult result) {
                        view.setRedPacketVisible(false);
                        view.showSignSuccess();
                        if (result != null) {
                            UserBalanceEvent event = new UserBalanceEvent();
                            event.setExperienceValue(result.getExperienceValue());
                            event.setExperienceNext(result.getExperienceNext());
                            event.setSignDay(result.getSignDay());
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }
                });
    }

    /**
     * The type checks run in order and the first match returns. is6hcType splits on plus signs and
     * sets the first flag, and isPcddType sets the second flag with a sum detail. isKsanType and
     * isSscType add summary lines with every flag false, and isPk10Type sets the third flag. Any
     * other type gets a plain comma split. Nothing happens when the view is null.
     */
    private void dispatchRecords(String roomType, String lotteryNumber, long lastDrawTime) {
        if (view != null) {
            if (LotteryUtils.is6hcType(roomType)) {
                view.showRoomStatus(true, false, false, "",
                        LotteryUtils.splitPlusExpression(lotteryNumber), lastDrawTime);
                return;
            }
            if (LotteryUtils.isPcddType(roomType)) {
                List<String> numbers = LotteryUtils.splitCommaList(lotteryNumber);
                view.showRoomStatus(false, true, false,
                        LotteryUtils.formatSumDetail(context, numbers), numbers, lastDrawTime);
                return;
            }
            if (LotteryUtils.isKsanType(roomType)) {
                List<String> numbers = LotteryUtils.splitCommaList(lotteryNumber);
                view.showRoomStatus(false, false, false,
                        LotteryUtils.formatSizeParityLine(context, numbers), numbers, lastDrawTime);
                return;
            }
            if (LotteryUtils.isSscType(roomType)) {
                List<String> numbers = LotteryUtils.splitCommaList(lotteryNumber);
                view.showRoomStatus(false, false, false,
                        LotteryUtils.formatSumSizeParity(context, numbers), numbers, lastDrawTime);
                return;
            }
            if (LotteryUtils.isPk10Type(roomType)) {
                view.showRoomStatus(false, false, true, "",
                        LotteryUtils.splitCommaList(lotteryNumber), lastDrawTime);
            } else {
                view.showRoomStatus(false, false, false, "",
                        LotteryUtils.splitCommaList(lotteryNumber), lastDrawTime);
            }
        }
    }

    /**
     * action is sent as the chat id and betAmount as the room id. The user id is attached only
     * when the stored id is non-empty, and that stored value must be non-null for isEmpty. Up to
     * five IOException retries wait chatRetryCount seconds each. ChatInfoSubscriber receives the
     * result, and LotteryRetryConsumer calls this method again with showDialog false.
     */
    final void submitChatLottery(String action, final boolean showDialog, final String betAmount) {
        LiveRequest req = new LiveRequest();
        req.setChatId(action);
        req.setRoomId(betAmount);
        if (!AppConfig.USER_ID.get(context).isEmpty()) {
            req.setUserId(AppConfig.USER_ID.get(context));
        }
        ApiClient.getInstance().getService()
                .getLiveResponse("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) {
                        return throwableObservable.flatMap(
                                new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) {
                                if (throwable instanceof IOException && chatRetryCount < 5) {
                                    chatRetryCount++;
                                    int delayMs = chatRetryCount * 1000;
                                    return Observable.just(1)
                                            .delay(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatInfoSubscriber(this, context, false,
                        showDialog, action, betAmount));
    }

    @Override
    public void setRoomInfo(ChatRoomInfo roomInfo) {
        if (roomInfo == null || TextUtils.isEmpty(roomInfo.getRoomId())) {
            return;
        }
        disposables.add(
                lotteryRepository.save(RoomUtil.buildStorageFromRoom(roomInfo))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));
    }

    @Override
    public void loadLotteryHistory(boolean includePeriod, String roomId, int roomStatus, boolean showToast, boolean isSocketCall, int tabIndex) {
        LotteryRequest req = new LotteryRequest();
        req.setLotteryId(roomId);
        req.setNum(roomStatus);
        ApiClient.getInstance().getService()
                .queryLotteryRecordListV2("lottery-api-tg0502",
                        RequestHeaders.getUserHeaders(context), req)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                        return throwableObservable.flatMap(
                                new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) {
                                Logger2.log(throwable.toString());
                                if (throwable instanceof IOException && recordRetryCount < 10) {
                                    recordRetryCount++;
                                    retryDelay = 1000 + (recordRetryCount * 1000);
                                    return Observable.just(1)
                                            .delay(retryDelay, java.util.concurrent.TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryHistory>(context, false, showToast) {

                    @Override
                    public void onBind(Disposable d) {
                        // Placing the request in recordDisposables lets onDestroy cancel it along
                        // with its scheduled retries.
                        recordDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(LotteryHistory result) {
                        if (result != null) {
                            if (result.getRecordList() != null
                                    && result.getRecordList().size() > 0) {
                                // Poll again until the current period is still open
                                if (result.getRecordList().get(0).getEndTime()
                                        > result.getRecordList().get(0).getSysDate()) {
                                    recordRetryCount = 0;
                                    retryDelay = 0;
                                } else {
                                    // A closed period means a newer record is expected. For
                                    // example, with an endTime of 1000 and a sysDate of 1200, the
                                    // first scheduled retry raises the count to 1 and polls again
                                    // after 2000 ms.
                                    scheduleRecordRetry(false, roomId, roomStatus,
                                            showToast, isSocketCall, tabIndex);
                                }
                            } else {
                                "2".equals(roomMode);
                            }
                            // The first prize entry is used only when its number is non-empty.
                            // Otherwise the empty-string path shows the status with no numbers.
                            if (result.getPrizeHistoryList() != null
                                    && result.getPrizeHistoryList().size() > 0
                                    && !TextUtils.isEmpty(result.getPrizeHistoryList().get(0).getLotteryNumber())) {
                                dispatchPrize(roomType,
                                        result.getPrizeHistoryList().get(0).getLotteryNumber(),
                                        result.getPrizeHistoryList().get(0).getPrizeTime());
                            } else {
                                dispatchPrize(roomType, "", 0L);
                            }
                            // Stored before the view is notified, so a getLotteryHistory call from
                            // onLotteryHistoryLoaded sees the new list.
                            prizeHistory = result.getPrizeHistoryList();
                            view.onLotteryHistoryLoaded(tabIndex);
                        } else {
                            // A null result counts as a failed poll and is retried through the
                            // shared counter.
                            scheduleRecordRetry(false, roomId, roomStatus,
                                    showToast, isSocketCall, tabIndex);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (showToast) {
                            if (TextUtils.isEmpty(msg)) {
                                ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                            } else {
                                ToastUtils.show(msg, context);
                            }
                        }
                        scheduleRecordRetry(false, roomId, roomStatus,
                                showToast, isSocketCall, tabIndex);
                    }
                });
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        countdownDisposables.clear();
        messageDisposables.clear();
        recordDisposables.clear();
        if (timerDisposables != null) {
            timerDisposables.clear();
        }
        if (messageEmitter != null) {
            messageEmitter.onComplete();
        }
        if (messageSubscription != null) {
            messageSubscription.cancel();
        }
        view = null;
    }

    @Override
    public void handleJoinMessage(ChatRoomJoinMessage message) {
        if (messageEmitter != null) {
            messageEmitter.onNext(message);
        }
    }

    @Override
    public void dismissKeyboard() {
    }
}
