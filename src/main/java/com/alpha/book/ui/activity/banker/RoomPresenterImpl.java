package com.alpha.book.ui.activity.banker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomNotice;
import com.obrovan.test.LotteryRoom;
import com.obrovan.test.RoomByAreaRequest;
import com.obrovan.test.RoomStatus;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RoomPresenterImpl implements RoomPresenter {
    private Context context;
    private RoomView view;
    private CompositeDisposable disposables;
    /**
     * Set when the throttled click stream is subscribed in onCreate; selectRoom before onCreate
     * would hit a null emitter.
     */
    private ObservableEmitter<Integer> emitter;

    /**
     * Stays true until a result request succeeds, so every room page loaded before then also
     * requests the result.
     */
    private boolean firstLoad = true;


    public RoomPresenterImpl(Context context, RoomView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onPause() {

    }

    /**
     * Clicks pass through throttle(1, SECONDS): a burst of taps within one second yields one
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 房间点击在一秒内只处理一次
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
                emitter = observableEmitter;
            }
        }).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Drops positions outside 0 to itemCount-1, which can arrive when the list
                        // changed before the throttled click was delivered.
                        if (view!= null && view.getAdapter() != null && view.getAdapter().getItemCount() > integer && integer > -1) {
                            validateRoom(integer);
                        }
                    }
                })
        );
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Disposing also ends the click stream; the view is cleared so late callbacks have nothing
        // to reach.
        disposables.dispose();
        view = null;
    }

    private void showEmptyRoomPage(boolean loadMore) {
        view.showRoomPage(new ArrayList<>(),0,0, loadMore);
    }

    /**
     * Asks the server whether a room may be taken now; only a true result passes the room on,
     * otherwise a time-limit message shows.
     */
    private void validateRoom(int position) {
        ApiClient.getInstance().getService().queryLotteryRoomStatus("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStatus>(context) {
                    @Override
                    public void onSuccess(RoomStatus simpleResponse) {
                        if (simpleResponse!= null && simpleResponse.isResult()) {
                            // The item is re-read by position when the answer arrives, so a list
                            // reloaded meanwhile can yield a different room.
                            view.onRoomChosen(view.getAdapter().getItem(position));
                        } else {
                            ToastUtils.show(R.string.banker_time_limit, context);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty message falls back to the generic network error text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });


    }

    @Override
    public void selectRoom(int position) {
        emitter.onNext(position);
    }

    @Override
    public void loadRooms(String lotteryId, String roomNo, int current, int size, boolean loadMore) {
        RoomByAreaRequest request = new RoomByAreaRequest();
        request.setLotteryId(lotteryId);
        request.setCurrent(current);
        request.setSize(size);
        request.setRoomNo(roomNo);
        ApiClient.getInstance().getService().queryLotteryRoomByAreaAndNo("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryRoom>(context) {
                    @Override
                    public void onSuccess(LotteryRoom response) {

                        // Runs on every success, including error-shaped ones, until a result fetch
                        // succeeds.
                        if (firstLoad) {loadResult();} //首次加载时同时请求结果
                        if (response != null) {
                            // A response with no room list counts as empty and also shows a
                            // no-data message.
                            if (response.getLotteryRooms() != null) {
                                view.showRooms(response.getTotal(), response.getLotteryRooms(), loadMore);
                            } else {
                                ToastUtils.show(R.string.no_data_respond, context);
                                showEmptyRoomPage(loadMore);
                            }
                        } else showEmptyRoomPage(loadMore);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(R.string.network_error, context);
                        } else {
                            ToastUtils.show(msg, context);
                        }
                        // A failed page still calls showRoomPage so the view can end its loading
                        // state.
                        showEmptyRoomPage(loadMore);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    public void loadResult() {
        ApiClient.getInstance().getService().queryRoomOpenTime("lottery-api-tg0502", RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomNotice>(context) {
                    @Override
                    public void onSuccess(RoomNotice resultResponse) {
                        firstLoad = false;
                        // The result is passed on unchecked; a null response here would throw.
                        view.showResult(resultResponse.getResult());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
