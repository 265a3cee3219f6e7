/*
 * Runs the help center's two requests in sequence. loadCategories fetches the guide categories for
 * a fixed id. Only when that response is non-null does it show them and start loadArticles for the
 * first page of entries. Both requests run on an IO thread and deliver on the main thread. Each
 * registers its Disposable in subscriptions, so onDestroy can dispose them before dropping the
 * view. Failures show a toast with the given message or a network-error fallback.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AnnounceEssayPage;
import com.obrovan.test.AnnounceEssayRequest;
import com.obrovan.test.HelpGuide;
import com.obrovan.test.IdRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HelpCenterPresenterImpl implements HelpCenterPresenter {
private final Context context;
private HelpCenterView view;
private CompositeDisposable subscriptions;

public HelpCenterPresenterImpl(Context context, @NonNull HelpCenterView centerView) {
this.context = context;
this.view = centerView;

subscriptions = new CompositeDisposable();
}

/**
 * Called only from the success path of loadCategories, so no articles load when the category
 * request fails or returns null.
 */
private void loadArticles() {
AnnounceEssayRequest request = new AnnounceEssayRequest();
request.setType("05");
// Asks for page index 0 with at most 5 entries of the type set above.
request.setCurrent(0);
request.setSize(5);
ApiClient.getInstance().getService().queryAnnounceEssayList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
.subscribeOn(Schedulers.io())
.observeOn(AndroidSchedulers.mainThread())
.subscribe(new ApiObserver<AnnounceEssayPage>(context) {
@Override
public void onBind(Disposable d) {
subscriptions.add(d);
}

@Override
public void onSuccess(AnnounceEssayPage listResult) {
// A null page, a null list or an empty list is ignored without any toast, so the screen keeps only
// the categories.
if (listResult != null && listResult.getList() != null && listResult.getList().size() > 0) {
// Copied into an ArrayList because the view hands it to Bundle.putParcelableArrayList.
view.showArticles(new ArrayList<>(listResult.getList()));
}
}

@Override
public void onFailure(String msg) {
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

@Override
public void loadCategories() {
IdRequest request = new IdRequest();
request.setId("3");

ApiClient.getInstance().getService().queryHelpCenterByIdGuideList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
.subscribeOn(Schedulers.io())
.observeOn(AndroidSchedulers.mainThread())
.subscribe(new ApiObserver<List<HelpGuide>>(context) {
@Override
public void onBind(Disposable d) {
subscriptions.add(d);
}

@Override
public void onSuccess(List<HelpGuide> helpCategories) {
// An empty but non-null list still adds an empty category fragment and triggers the article
// request; a null list does neither.
if (helpCategories != null) {
view.showCategories(new ArrayList<>(helpCategories));
loadArticles();
}
}

@Override
public void onFailure(String msg) {
// A null or empty message falls back to the network-error string.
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

@Override
public void onDestroy() {
// Disposes both requests if they are still running, then drops the view.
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
}
