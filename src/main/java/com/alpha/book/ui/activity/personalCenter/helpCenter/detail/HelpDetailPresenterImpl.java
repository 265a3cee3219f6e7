/*
 * Fetches one entry by id through the shared API client on an IO thread and delivers the result to
 * the view on the main thread. Each request's Disposable is kept in subscriptions. onDestroy
 * clears them and drops the view reference, so loadDetail belongs before onDestroy. A null result
 * or a failure becomes a toast instead of a view call.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.detail;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.IdRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HelpDetailPresenterImpl implements HelpDetailPresenter {
private final Context context;
private HelpDetailView view;
/**
 * Holds the Disposable of every request started here.
 */
private CompositeDisposable subscriptions;

public HelpDetailPresenterImpl(Context context, @NonNull HelpDetailView detailView) {
this.context = context;
this.view = detailView;

subscriptions = new CompositeDisposable();
}

@Override
public void onDestroy() {
// clear() disposes the pending requests and leaves the container usable, so no late result reaches
// the view after this point.
subscriptions.clear();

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
// The id is sent as the request body, and the user headers are built from the context.
IdRequest request = new IdRequest();
request.setId(id);
ApiClient.getInstance().getService().queryAdvisoryEssayById("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
.subscribeOn(Schedulers.io())
.observeOn(AndroidSchedulers.mainThread())
.subscribe(new ApiObserver<AdvisoryEssay>(context) {
@Override
public void onBind(Disposable d) {
subscriptions.add(d);
}

@Override
public void onSuccess(AdvisoryEssay detail) {
// A null result shows the no-data toast and leaves the view as it was.
if (detail != null) {
view.showDetail(detail);
} else {
ToastUtils.show(R.string.no_data_respond, context);
}
}

@Override
public void onFailure(String msg) {
// A null or empty failure message falls back to the generic network-error string; otherwise the
// message itself is shown.
if (TextUtils.isEmpty(msg)) {
ToastUtils.show(R.string.network_error, context);
} else {
ToastUtils.show(msg, context);
}
}

@Override
public void onRequestDone() {

}
});
}
}
