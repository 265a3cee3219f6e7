package com.alpha.book.ui.activity.personalCenter.helpCenter.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.Guide;
import com.obrovan.test.GuideRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.List;

/**
 * Fetches guides for a category name and forwards a non-empty list to the view; requests are
 * disposed in onDestroy.
 */
public class GuideDetailPresenterImpl implements GuideDetailPresenter {
private final Context context;
private GuideDetailView view;
private ib2 subscriptions;

public GuideDetailPresenterImpl(Context context, @NonNull GuideDetailView detailView) {
this.context = context;
this.view = detailView;

subscriptions = new ib2();
}

@Override
public void onDestroy() {
// Disposal comes before nulling the view so no callback reaches a cleared view.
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
public void loadGuides(String categoryId) {
GuideRequest request = new GuideRequest();
// The category name, not an id, is sent as the request name.
request.setName(categoryId);
ApiClient.getInstance().getService().getGuides("lottery-api-tg0502", RequestHeaders.getHeaders(context), request)
.T(eg2.c())
.H(fb2.a())
.d(new ApiObserver<List<Guide>>(context) {
@Override
public void onSubscribe(jb2 d) {
subscriptions.b(d);
}

@Override
public void onSuccess(List<Guide> guides) {
// Null and empty lists both end in the no-data toast; the adapter keeps whatever it held.
if (guides != null && guides.size() > 0) {
view.showGuides(guides);
} else {
ToastUtils.showToast(R.string.no_data_respond, context);
}
}

@Override
public void onFailure(String msg) {
// Empty messages fall back to the generic network error string.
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
