/*
 * Shows one help or article entry. onCreate styles the header, title and date from the "type" and
 * "date" intent extras, then asks HelpDetailPresenterImpl to fetch the entry named by the "id"
 * extra. The presenter calls back into showDetail on the main thread, and that call fills the
 * title and loads the content into the web view. Each lifecycle callback is passed on to the
 * presenter, which disposes pending requests on destroy.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.AdvisoryEssay;
import com.obrovan.test.HelpDetailBinding;
import com.obrovan.test.DateUtils;
import com.obrovan.test.ViewUtils;

public class HelpDetailActivity extends BaseActivity implements HelpDetailView, View.OnClickListener {
private HelpDetailPresenter presenter;
private HelpDetailBinding binding; 

@Override
public void showDetail(AdvisoryEssay detail) {
binding.titleView.setText(detail.getTitle());

// Null or empty content leaves the web view untouched, while the title is still set.
if (!TextUtils.isEmpty(detail.getContent())) {
// The Html.fromHtml overload that takes flags exists only from API 24 (N), so older devices use
// the one-argument form; both results are turned into a String before loading.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

binding.contentWebView.loadDataWithBaseURL(null, Html.fromHtml(detail.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), "text/html", "utf-8", null);
} else {
binding.contentWebView.loadDataWithBaseURL(null, Html.fromHtml(detail.getContent()).toString(), "text/html", "utf-8", null);
}
}
}

@Override
public void onClick(View v) {
if (v.getId() == R.id.back_help_detail) {
finish();
}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

binding = HelpDetailBinding.inflate(getLayoutInflater());
setContentView(binding.getRoot());

binding.backHelpDetail.setOnClickListener(this);

if (getIntent() != null) {
int type = getIntent().getIntExtra("type", 0);
// Type 1 gives the article layout with a visible date. Any other value, including the default 0
// when the extra is missing, gives the help layout with the date hidden.
if (type == 1) {
binding.headerTitle.setText(getString(R.string.article_details));
binding.titleView.setTextColor(ContextCompat.getColor(this, R.color.color_3d3d3d));
binding.titleView.setGravity(Gravity.END);

ViewUtils.setVisible(binding.dateView, true);
// The extra holds epoch milliseconds; a missing extra becomes 0, the epoch instant.
binding.dateView.setText(DateUtils.format(new java.util.Date(getIntent().getLongExtra("date", 0)), "yyyy-MM-dd")); 
} else {
binding.headerTitle.setText(getString(R.string.personal_help_detail));
binding.titleView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
binding.titleView.setGravity(Gravity.CENTER_HORIZONTAL);

ViewUtils.setVisible(binding.dateView, false);
}
}

// Created after the binding is set, because the presenter's callback writes into the bound views.
presenter = new HelpDetailPresenterImpl(this, this);
presenter.onCreate(savedInstanceState); 
// The id extra goes to the request unchanged, even when it is null.
presenter.loadDetail(getIntent().getStringExtra("id")); 
}

@Override
public void onDestroy() {
// Disposes in-flight requests before the activity finishes tearing down.
presenter.onDestroy();

super.onDestroy();
}

@Override
public void onPause() {
presenter.onPause();

super.onPause();
}

@Override
public void onResume() {
super.onResume();

presenter.onResume();
}

@Override
public void onStart() {
super.onStart();

presenter.onStart();
}

@Override
public void onStop() {
presenter.onStop();

super.onStop();
}
}
