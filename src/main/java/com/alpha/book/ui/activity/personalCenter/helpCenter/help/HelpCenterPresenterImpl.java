package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ArticleListResult;
import com.obrovan.test.ArticleRequest;
import com.obrovan.test.HelpCategory;
import com.obrovan.test.IdRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads help categories, and only after they succeed loads the latest articles; both requests are
 * disposed in onDestroy.
 */
public class HelpCenterPresenterImpl implements HelpCenterPresenter {
private final Context context;
private HelpCenterView view;
private ib2 subscriptions;

public HelpCenterPresenterImpl(Context context, @NonNull HelpCenterView centerView) {
this.context = context;
this.view = centerView;

subscriptions = new ib2();
}

/**
 * Requests the first page of five articles of type "05"; a null or empty result shows nothing and
 * no toast.
 */
private void loadArticles() {
ArticleRequest request = new ArticleRequest();
request.setType("05");
request.setCurrent(0);
request.setSize(5);
ApiClient.getInstance().getService().getArticles("lottery-api-tg0502", RequestHeaders.getHeaders(context), request)
.T(eg2.c())
.H(fb2.a())
.d(new ApiObserver<ArticleListResult>(context) {
@Override
public void onSubscribe(jb2 d) {
subscriptions.b(d);
}

@Override
public void onSuccess(ArticleListResult listResult) {
if (listResult != null && listResult.getList() != null && listResult.getList().size() > 0) {
// The list is copied into an ArrayList because the view takes that type for a Bundle.
view.showArticles(new ArrayList<>(listResult.getList()));
}
}

@Override
public void onFailure(String msg) {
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

@Override
public void loadCategories() {
IdRequest request = new IdRequest();
// Categories are always requested under id "3".
request.setId("3");

ApiClient.getInstance().getService().getCategories("lottery-api-tg0502", RequestHeaders.getHeaders(context), request)
.T(eg2.c())
.H(fb2.a())
.d(new ApiObserver<List<HelpCategory>>(context) {
@Override
public void onSubscribe(jb2 d) {
subscriptions.b(d);
}

@Override
public void onSuccess(List<HelpCategory> helpCategories) {
// A null category list stops the chain, so articles are never requested; an empty list still shows
// and loads articles.
if (helpCategories != null) {
view.showCategories(new ArrayList<>(helpCategories));
// Articles are requested only after categories are shown, so they are added to the container
// second.
loadArticles();
}
}

@Override
public void onFailure(String msg) {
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

@Override
public void onDestroy() {
// Disposing both pending requests before nulling the view keeps callbacks from reaching a null
// view.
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
}
