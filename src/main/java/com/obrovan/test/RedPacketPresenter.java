/*
 * Drives the send-red-packet screen: it loads the account config, checks the entered total against
 * the cached balance, and sends either a group envelope with a piece count and thunder number or a
 * plain envelope with an encrypted pay password. Each request subscribes on the io scheduler,
 * delivers on the main thread and reports through an ApiObserver. Each observer's onBind adds it
 * to one shared container, which onDestroy clears. The balance check in prepareNormalEnvelope
 * works only after loadRedPacketConfig has succeeded.
 */
package com.obrovan.test;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RedPacketPresenter implements SendGroupEnvelopesPresenter {
    private  final Context context;
    private SendGroupEnvelopesView view;
    /**
     * Set by a successful loadRedPacketConfig and read by prepareNormalEnvelope; null until then.
     */
    private RedPacketAccount wallet;
    /**
     * Collects every request observer this presenter starts, so onDestroy can clear them together.
     */
    private final CompositeDisposable disposables;

    public RedPacketPresenter(Context context, SendGroupEnvelopesView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadRedPacketConfig() {
        ApiClient.getInstance().getService()
                .getRedpacketChatConfig(context.getString(RedPacketStrings.request_key), RequestHeaders.getGuestHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedPacketAccount>(context) {
                    @Override
                    public void onSuccess(RedPacketAccount data) {
                        if (null != data){
                            wallet = data;
                            view.showRedPacketConfig(data);
                        }
                    }

                    @Override
                    public void onFailure(String res) {
                        // An empty message, as ApiObserver.onError always gives, falls back to the
                        // generic request-failed text; unlike the send methods, a failed config
                        // load also closes the view.
                        if (TextUtils.isEmpty(res)){
                            ToastUtils.show(RedPacketStrings.request_failed,context);
                        }else {
                            ToastUtils.show(res,context);
                        }
                        view.close();
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void createWarEnvelope(String chatId, double money, int pieces, int thunderNumber) {
        // The share count and thunder number go into the request as given; no range check happens
        // here.
        HbSendRedpacketRequest packet = new HbSendRedpacketRequest();
        packet.setChatId(chatId);
        packet.setMoney(money);
        packet.setNumbers(pieces);
        packet.setThunderNumber(thunderNumber);
        ApiClient.getInstance().getService()
                .sendHbRedpacket(context.getString(RedPacketStrings.request_key),RequestHeaders.getGuestHeaders(context),packet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<HbSendResult>(context) {
                    @Override
                    public void onSuccess(HbSendResult data) {
                        // A null result produces no view callback, so the screen gets neither a
                        // success nor a failure.
                        if (null != data){
                            view.onWarEnvelopeCreated(data.getMainId());
                        }
                    }

                    @Override
                    public void onFailure(String res) {
                        if (TextUtils.isEmpty(res)){
                            ToastUtils.show(RedPacketStrings.request_failed,context);
                        }else {
                            ToastUtils.show(res,context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void sendNormalEnvelope(String totalMon, int totalNum, String redpacketDesc, String payPwd) {
        SendRedpacketRequest packet = new SendRedpacketRequest();
        packet.setTotalMoney(totalMon);
        packet.setTotalNum(totalNum);
        packet.setRedpacketDesc(redpacketDesc);
        // The pay password is encrypted before it goes into the request; the presenter does not
        // keep the plain value.
        packet.setPayPwd(PasswordEncryptor.encrypt(payPwd));
        ApiClient.getInstance().getService()
                .sendUserRedpacket(context.getString(RedPacketStrings.request_key),RequestHeaders.getGuestHeaders(context),packet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedpacketSendResult>(context){

                    @Override
                    public void onSuccess(RedpacketSendResult data) {
                        if (null != data){
                            view.onEnvelopeSent(data.getRedpacketChatId());
                        }
                    }

                    @Override
                    public void onFailure(String res) {
                        if (TextUtils.isEmpty(res)){
                            ToastUtils.show(RedPacketStrings.request_failed,context);
                        }else {
                            ToastUtils.show(res,context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void prepareNormalEnvelope(String totalPrice) {
        // The balance check runs only when the config is loaded and both amounts are non-empty.
        // Example: balance "5.00" and total "8" give 5.0 < 8.0, so the shortage toast shows and
        // the password step is skipped.
        if (null != wallet && !TextUtils.isEmpty(wallet.getBalance()) && !TextUtils.isEmpty(totalPrice)){
            try {
                double balance = Double.parseDouble(wallet.getBalance());
                double total = Double.parseDouble(totalPrice);
                if (balance < total){
                    ToastUtils.show(RedPacketStrings.balance_not_enough,context);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The stored fund-password flag decides between asking for the password and telling the
        // view that one must be set first.
        if (AppConfig.FUND_PASSWORD_SET.load(context)){
            view.showFundPasswordInput();
        }else {
            view.onFundPasswordNotSet();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clears the tracked observers before the view reference is dropped.
        disposables.clear();
        view = null;
    }
}
