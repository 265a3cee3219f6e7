/*
 * Drives the red envelope war chat screen. It fetches the user's room state before joining an IM
 * room, polls the current game period to show a countdown, loads quick-reply items, payment
 * channels and a customer service link, stores chat messages and paces join notices. Network calls
 * run on IO threads and report to a RedEnvelopeWarView2 on the main thread, with their
 * subscriptions kept in requestDisposables. Join notices pass through a Flowable whose emitter is
 * captured after construction and fed by pushJoinMessage. setChatId and setTypeCode must be called
 * before loadPeriodInfo, which reads both fields, and onDestroy tears everything down and drops
 * the view.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.book.iMlib.ChatMessageManager;
import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.RedEnvelopeChatInfo;
import com.obrovan.test.LiveRequest;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.QrcodesAndServicer;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.DictItemRequest;
import com.obrovan.test.DictItemList;
import com.obrovan.test.HbGameInfo;
import com.obrovan.test.HbGameInfoRequest;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomStateEvent;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.TakeCashInfo;
import com.obrovan.test.ToastUtils;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RedEnvelopeWarPresenterImpl implements RedEnvelopeWarPresenter {
    /**
     * Static, so it is shared by all instances in the process. Once the 30 second first-sync timer
     * fires, later presenters never create delayDisposables and onCreate starts no timer.
     */
    private static boolean firstSyncDone;
    private final CompositeDisposable requestDisposables;
    private final CompositeDisposable messageDisposables;
    /**
     * Created only while firstSyncDone is false, so it may stay null; every use checks for null
     * first.
     */
    private CompositeDisposable delayDisposables;
    /**
     * Emitter of the join-notice stream. pushJoinMessage feeds it and onDestroy completes it.
     */
    private FlowableEmitter<ChatRoomJoinMessage> joinSubscriber;
    /**
     * Consumer-side handle of the join-notice stream, cancelled in onDestroy.
     */
    private Subscription subscription;
    /**
     * Retry budget for loadPeriodInfo, used both by failures and by periods with no time left. It
     * is capped at 3 and reset only when a countdown is shown.
     */
    private int countdownRetries = 0;
    /**
     * Retry budget for loadChatRoomInfo failures, capped at 5 and reset on any successful
     * response.
     */
    private int joinRetries = 0;
    private final Context context;
    private RedEnvelopeWarView2 view;
    private String chatId;
    private String typeCode;
    private final ChatRoomRepository storage;
    /**
     * Cached quick-conversation items; loadItemList reuses them once a non-empty list has arrived.
     */
    private List<QuickConversation> itemList;


    public RedEnvelopeWarPresenterImpl(Context context, RedEnvelopeWarView2  view) {
        this.context = context;
        this.view = view;
        this.requestDisposables = new CompositeDisposable();
        this.messageDisposables = new CompositeDisposable();

        if (!firstSyncDone) {
            this.delayDisposables = new CompositeDisposable();
        }
        this.storage = ChatRoomRepositoryFactory.createRepository(context);
        // The stream subscribes on the computation scheduler, so joinSubscriber is set
        // asynchronously and pushJoinMessage drops notices until then.
        subscribeJoinMessages();
    }

    @Override
    public void onCreate(Bundle savedState) {
        // The 30 second timer starts only when no user id is stored and no earlier presenter has
        // finished it. cancelDelayedSync or onDestroy can stop it before it fires.
        if (!firstSyncDone && this.delayDisposables != null && AppConfig.USER_ID.get(context).isEmpty()) {
            this.delayDisposables.add(
                    Observable.just(1)
                            .delay(30L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onFirstSyncDelay)
            );
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        this.requestDisposables.clear();
        this.messageDisposables.clear();
        if (this.delayDisposables != null) {
            this.delayDisposables.clear();
        }

        // Completing the emitter ends the stream from the producer side, and cancelling the
        // subscription stops delivery on the consumer side.
        if (this.joinSubscriber != null) {
            this.joinSubscriber.onComplete();
        }

        if (this.subscription != null) {
            this.subscription.cancel();
        }
        this.view = null;

    }

    private void onFirstSyncDelay(Integer tick) throws Exception {
        // The flag is set before the view is told, so presenters created later skip the timer.
        firstSyncDone = true;
        this.view.onFirstSyncDone();
    }

    private void onRoomReadyDelay(Integer tick) throws Exception {
        if (view != null) {
            view.showRoomReady();
        }
    }

    /**
     * The timer value is ignored; the period request is reissued with the showError flag of the
     * attempt that scheduled it.
     */
    private void onRetryTick(boolean showError, Integer tick) throws Exception {
        loadPeriodInfo(showError);
    }

    private void onJoinMessage(ChatRoomJoinMessage info) throws Exception {
        if (this.view != null) {
            this.view.showJoinMessage(info);
        }
    }

    /**
     * Fetches the user's state in the room, stores the admin, speaking, private chat and customer
     * service flags in AppConfig, and then joins the IM room. The user id is added only when one
     * is stored. Failures retry through retryJoin with showError false, so only the first attempt
     * asks ApiObserver to surface errors.
     */
    private void loadChatRoomInfo(final String chatId, final boolean showError, final String roomId, final String roomName, final String roomType, final String conversationType) {
        LiveRequest request = new LiveRequest();
        request.setChatId(chatId);
        request.setRoomId(roomId);
        if (!AppConfig.USER_ID.get(context).isEmpty()) {
            request.setUserId(AppConfig.USER_ID.get(context));
        }

        ApiClient.getInstance()
                .getService()
                .getLiveResponse("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStateEvent>(context, false, showError) {
                    @Override
                    public void onSuccess(RoomStateEvent info) {
                        // Any success resets the budget, so a later failure gets five fresh
                        // retries. joinRoom itself does not reset it.
                        joinRetries = 0;
                        if (info != null) {
                            AppConfig.IS_ADMIN.put(info.getIsAdmin(), context);
                            AppConfig.SPEAK_STATE.put(info.getSpeakStatus(), context);
                            AppConfig.PRIVATE_CHAT.put(info.getPrivateChat(), context);
                            AppConfig.CUSTOMER_SERVICE.put(info.getIsCustomerService(), context);
                            joinChatRoom(chatId, roomId, roomName, roomType, conversationType);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The delay grows linearly, so retry n waits n seconds: the third failure
                        // raises the counter to 3 and schedules the fourth attempt after 3000 ms.
                        // After the fifth retry fails, nothing more is scheduled and no message is
                        // shown here.
                        if (joinRetries < 5) {
                            ++joinRetries;
                            requestDisposables.add(
                                    Observable.just(1)
                                            .delay(1000 * joinRetries, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(integer -> retryJoin(chatId, roomId, roomName, roomType, conversationType, integer))
                            );
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    // The trailing timer value is ignored; the call goes back through the outer
                    // method with showError false.
                    private void retryJoin(String chatId, String roomId, String roomName, String roomType, String conversationType, Integer ignored) throws Exception {
                        RedEnvelopeWarPresenterImpl.this.loadChatRoomInfo(chatId, false, roomId, roomName, roomType, conversationType);
                    }
                });
    }

    private void loadQuickConversationList() {
        DictItemRequest request = new DictItemRequest();
        // The dictionary name selects which item list the server returns.
        request.setDictName("QUICK_CONVERSATION_LIST");

        ApiClient.getInstance()
                .getService()
                .queryItemList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DictItemList>(context) {
                    @Override
                    public void onSuccess(DictItemList info) {
                        if(info!=null ){
                            // The list may be null or empty if the response carries none. In that
                            // case loadItemList fetches again on its next call.
                            itemList=info.getItemList();
                            view.showItemList(itemList);
                        }else{
                            ToastUtils.show(R.string.no_data_respond,context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error,context);
                        } else {
                            ToastUtils.show(message,context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void loadPeriodInfo(boolean showError) {
        HbGameInfoRequest request = new HbGameInfoRequest();
        request.setChatId(chatId);
        request.setTypeCode(typeCode);

        ApiClient.getInstance()
                .getService()
                .getHbCurrentGameInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HbGameInfo>(context, false, showError) {
                    @Override
                    public void onSuccess(HbGameInfo info) {
                        if(info!=null){

                            // Only a system send flag of "1" shows the system-send area and may
                            // start a countdown; any other value hides it.
                            if("1".equals(info.getSystemSendFlag()))
                            {
                                view.setSystemSendVisible(true);

                                // When effectTime is at or before sysDate there is no time left to
                                // count down, so the request is retried without error toasts,
                                // drawing on the same budget of 3 as failures.
                                if(info.getEffectTime() <= info.getSysDate()){

                                    scheduleRetry(false);

                                }else {
                                    // A period with time remaining restores the full retry budget.
                                    countdownRetries=0;
                                    String blue = null;
                                    String red = null;
                                    String type01="01";
                                    String type02="02";


                                    // Type "01" fills the win format with the banker and leisure
                                    // values for the two sides. Type "02" fills the thunder format
                                    // with the quantity and uses a fixed thunder count label for
                                    // red. Any other code leaves both labels null.
                                    if(type01.equals(typeCode)){
                                        blue=String.format(Locale.SIMPLIFIED_CHINESE,context.getString(R.string.envelope_war_niu_win_format),info.getBanker());
                                        red=String.format(Locale.SIMPLIFIED_CHINESE,context.getString(R.string.envelope_war_niu_win_format),info.getLeisure());

                                    }else if(type02.equals(typeCode)){
                                        blue=String.format(Locale.SIMPLIFIED_CHINESE,context.getString(R.string.envelope_war_thunder_format),info.getQuantity());
                                        red = context.getString(R.string.red_packet_thunder_count);
                                    }

                                    // Remaining time is effectTime minus sysDate, both taken from
                                    // the response: 45000 and 15000 give 30000 in the same unit.
                                    // Only type "02" sets the isMineNum flag.
                                    view.showCountdown(info.getPeriodNo(),info.getEffectTime()-info.getSysDate(),blue,red,type02.equals(typeCode),info.getThunderNumber());
                                }

                            }else {
                                view.setSystemSendVisible(false);

                            }

                        }else{
                            // A null body counts as no current period, and no retry is scheduled.
                            ToastUtils.show(R.string.betting_has_no_period,context);

                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (showError) {
                            if (TextUtils.isEmpty(message)) {
                                ToastUtils.show(R.string.network_error, context);
                            } else {
                                ToastUtils.show(message, context);
                            }
                        }

                        // Failures retry whether or not showError is set, and later attempts keep
                        // the same flag.
                        scheduleRetry(showError);
                    }

                    @Override
                    public void onBind(Disposable disposable) {

                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * Delays are 1, 2 and 3 seconds for the first, second and third retry. Once countdownRetries
     * reaches 3, further calls do nothing until a shown countdown resets it.
     */
    private void scheduleRetry(boolean showError) {
        if (countdownRetries < 3) {
            ++countdownRetries;
            requestDisposables.add(
                    Observable.just(1)
                            .delay(1000 * countdownRetries, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> onRetryTick(showError, integer))
            );
        }
    }



    private void handleJoinMessage(ChatRoomJoinMessage message) {
        // Clearing first cancels the room-ready timer left by the previous notice, so
        // showRoomReady fires only 2.2 seconds after the latest one. The notice is moved to the
        // main thread because onNext runs on whichever thread delivered it.
        this.messageDisposables.clear();
        this.messageDisposables.add(
                Observable.just(message)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onJoinMessage)
        );
        this.messageDisposables.add(
                Observable.just(1)
                        .delay(2200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRoomReadyDelay)
        );
    }

    private void subscribeJoinMessages() {
        // Demand of Long.MAX_VALUE never runs out, so the LATEST strategy never has to drop a
        // notice; pacing comes from the sleep in onNext.
        Flowable.create(this::onSubscribeStart, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<ChatRoomJoinMessage>() {
                    @Override
                    public void onSubscribe(Subscription sub) {
                        subscription = sub;
                        sub.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ChatRoomJoinMessage message) {
                        handleJoinMessage(message);
                        // Space out consecutive join messages
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ignored) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The join is started only from the quit callback, so it begins after the quit step reports
     * back.
     */
    private void joinChatRoom(String chatId, String roomId, String roomName, String roomType, String conversationType) {
        ChatMessageManager.getInstance().quitChatRoom(chatId, () -> joinRongRoom(chatId, roomId, roomName, roomType, conversationType));
    }

    private void joinRongRoom(final String chatId, final String roomId, final String roomName, final String roomType, final String conversationType) {
        // On success the expansion is initialised before the view is told. On failure the IM error
        // code value is appended to the failure toast.
        ChatMessageManager.getInstance().joinChatRoom2(chatId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatMessageManager.getInstance().initExpansion();
                if (RedEnvelopeWarPresenterImpl.this.view != null) {
                    RedEnvelopeWarPresenterImpl.this.view.onRoomJoined(chatId, roomId, roomName, roomType, conversationType);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context.getString(R.string.join_chat_room_failed) + errorCode.getValue(),
                        context);
            }
        });
    }


    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }


    @Override
    public void loadPaymentChannels() {

        ApiClient.getInstance().getService()
                .queryLotUserBankInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TakeCashInfo>(context) {
                    @Override
                    public void onSuccess(TakeCashInfo takeCashInfo) {
                        if (takeCashInfo != null) {
                            // The four flags are passed through as strings without interpretation.
                            view.showPaymentChannels(takeCashInfo.getIsDigiccy(), takeCashInfo.getIsWechat(), takeCashInfo.getIsAlipay(), takeCashInfo.getIsBank());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void openCustomerService() {
        ApiClient.getInstance().getService()
                .queryQrcodesAndServicer("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<QrcodesAndServicer>(context) {
                    @Override
                    public void onSuccess(QrcodesAndServicer servicer) {
                        // A missing servicer shows the no-service toast. A servicer whose URL is
                        // empty or does not start with "http" is ignored without any message.
                        if (servicer != null&&servicer.getServicer()!=null) {
                            if (!TextUtils.isEmpty(servicer.getServicer().getUrl()) && (servicer.getServicer().getUrl().startsWith("http") || servicer.getServicer().getUrl().startsWith("https"))) {
                                KeyboardUtils.openUrl(context, servicer.getServicer().getUrl());
                            }
                        }else{
                            ToastUtils.show(R.string.home_no_services_info,context);

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void joinRoom(String chatId, String roomId, String roomName, String roomType, String conversationType) {
        // User-triggered joins pass showError true; the retries inside loadChatRoomInfo switch it
        // off.
        loadChatRoomInfo(chatId, true, roomId, roomName, roomType, conversationType);
    }

    @Override
    public void cancelDelayedSync() {
        // Stops the first-sync timer but leaves firstSyncDone false, so a later presenter may
        // start the timer again.
        if (this.delayDisposables != null) {
            this.delayDisposables.clear();
        }

    }

    @Override
    public void saveMessage(RedEnvelopeChatInfo info, String chatId) {
        // Messages without their own chat id are skipped. The chatId argument goes to RoomUtil
        // separately to build the stored record, and storage errors are swallowed.
        if (info != null && !TextUtils.isEmpty(info.getChatId())) {
            this.requestDisposables.add(
                    this.storage.save(RoomUtil.buildStorageFromChat(info, chatId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                            }, error -> {
                            })
            );
        }
    }

    @Override
    public void loadItemList() {
        // Either branch ends in view.showItemList: directly from the cache, or after the fetch
        // succeeds.
        if(itemList != null && itemList.size()>0){
            view.showItemList(itemList);

        }else{
            loadQuickConversationList();
        }
    }

    @Override
    public void pushJoinMessage(ChatRoomJoinMessage message) {
        // Notices pushed before the emitter is captured are dropped here, and those pushed after
        // onDestroy completes it are ignored by the completed emitter.
        if (this.joinSubscriber != null) {
            this.joinSubscriber.onNext(message);
        }

    }

    /**
     * Runs when the Flowable is subscribed. Keeping the emitter lets code outside the stream push
     * notices into it.
     */
    private void onSubscribeStart(FlowableEmitter<ChatRoomJoinMessage> emitter) throws Exception {
        this.joinSubscriber = emitter;
    }
}
