/*
 * Loads the guide groups for one category through the shared API client on an IO thread and
 * delivers them to the view on the main thread. The categoryId argument is sent as the request's
 * name field; GuideDetailActivity passes the "value" text from its intent. Each request's
 * Disposable goes into subscriptions, which onDestroy clears before dropping the view. Empty
 * results and failures become toasts.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.guide;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.HelpGuideGroup;
import com.obrovan.test.HelpGuideByNameRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GuideDetailPresenterImpl implements GuideDetailPresenter {
private final Context context;
private GuideDetailView view;
private CompositeDisposable subscriptions;

public GuideDetailPresenterImpl(Context context, @NonNull GuideDetailView detailView) {
this.context = context;
this.view = detailView;

subscriptions = new CompositeDisposable();
}

@Override
public void onDestroy() {
// Disposes outstanding requests, then drops the view, so loadGuides belongs before this call.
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
public void loadGuides(String categoryId) {
HelpGuideByNameRequest request = new HelpGuideByNameRequest();
request.setName(categoryId);
ApiClient.getInstance().getService().queryHelpCenterByNameGuideList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
.subscribeOn(Schedulers.io())
.observeOn(AndroidSchedulers.mainThread())
.subscribe(new ApiObserver<List<HelpGuideGroup>>(context) {
@Override
public void onBind(Disposable d) {
subscriptions.add(d);
}

@Override
public void onSuccess(List<HelpGuideGroup> guides) {
// A null list and an empty list both show the no-data toast, so the view only ever receives at
// least one group.
if (guides != null && guides.size() > 0) {
view.showGuides(guides);
} else {
ToastUtils.show(R.string.no_data_respond, context);
}
}

@Override
public void onFailure(String msg) {
// A null or empty message falls back to the network-error string; otherwise the message itself is
// shown.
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
