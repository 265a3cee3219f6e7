package com.alpha.book.ui.activity.personalCenter.helpCenter.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.HelpDetail;
import com.obrovan.test.IdRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

/**
 * Fetches one help detail and passes it to the view; every request is tracked in subscriptions so
 * onDestroy can dispose of it.
 */
public class HelpDetailPresenterImpl implements HelpDetailPresenter {
private final Context context;
private HelpDetailView view;
private ib2 subscriptions;

public HelpDetailPresenterImpl(Context context, @NonNull HelpDetailView detailView) {
this.context = context;
this.view = detailView;

subscriptions = new ib2();
}

/**
 * Disposing before clearing view keeps pending callbacks from calling showDetail on null.
 */
@Override
public void onDestroy() {
subscriptions.f();

view = null;
}

@Override
public void onPause() {

}

@Override
public void onResume() {

}

@Override
public void onStart() {

}

@Override
public void onCreate(Bundle savedInstanceState) {

}

@Override
public void onStop() {

}

@Override
public void loadDetail(String id) {
IdRequest request = new IdRequest();
request.setId(id);
ApiClient.getInstance().getService().getDetail("lottery-api-tg0502", RequestHeaders.getHeaders(context), request)
.T(eg2.c())
.H(fb2.a())
.d(new ApiObserver<HelpDetail>(context) {
@Override
public void onSubscribe(jb2 d) {
// Registering here is what lets onDestroy dispose of an in-flight request.
subscriptions.b(d);
}

@Override
public void onSuccess(HelpDetail detail) {
// A null body is shown as a no-data toast rather than an empty screen.
if (detail != null) {
view.showDetail(detail);
} else {
ToastUtils.showToast(R.string.no_data_respond, context);
}
}

@Override
public void onFailure(String msg) {
// An empty failure message falls back to the generic network error text.
if (TextUtils.isEmpty(msg)) {
ToastUtils.showToast(R.string.network_error, context);
} else {
ToastUtils.showToast(msg, context);
}
}

@Override
public void onComplete() {

}
});
}
}
