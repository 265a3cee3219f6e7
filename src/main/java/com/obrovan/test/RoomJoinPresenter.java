package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.tg050201.R;

/**
 * Joins a room and asks the Refreshable to reload on success; call onDestroy to drop pending
 * requests.
 */
public class RoomJoinPresenter implements RoomJoinView {
    private final Context context;
    private Refreshable refreshable;
    private ib2 disposables;

    public RoomJoinPresenter(Context context, Refreshable refreshable) {
        this.context = context;
        this.refreshable = refreshable;
        disposables = new ib2();
    }

    @Override
    public void joinRoom(String roomNo, String password) {
        JoinRoomRequest request = new JoinRoomRequest();
        request.setRoomId(roomNo);
        // The password is sent only after PasswordEncryptor.encrypt, never as typed.
        request.setPassword(PasswordEncryptor.encrypt(password));
        ApiClient.getInstance().getApiService().postJoinRoom("lottery-api-tg0502", RequestHeaders.getZoneHeaders(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        refreshable.refresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty server message falls back to the generic network error text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(R.string.network_error, context);
                        } else {
                            ToastUtil.showToast(msg, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onBind(jb2 d) {
                        // Each subscription is collected so onDestroy can release them together.
                        disposables.b(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases subscriptions first, so no reply can reach refreshable after it is cleared.
        disposables.f();
        refreshable = null;
    }
}
