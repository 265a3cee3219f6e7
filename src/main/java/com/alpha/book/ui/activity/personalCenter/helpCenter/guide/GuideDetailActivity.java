/*
 * Lists the help guides for one category. onCreate sets the title from the "value" intent extra,
 * builds the list, then asks GuideDetailPresenterImpl to load guides for that same value. Results
 * arrive in showGuides, which hands them to GuideAdapter. Tapping a row opens HelpDetailActivity
 * with that row's essay id. Lifecycle callbacks are passed on so the presenter can dispose pending
 * requests.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.HelpGuideGroup;
import com.obrovan.test.GuideAdapter;
import com.obrovan.test.GuideDetailBinding;

import java.util.List;

public class GuideDetailActivity extends BaseActivity implements GuideDetailView, ActivityCallback, View.OnClickListener {
private GuideDetailPresenter presenter;
private GuideAdapter adapter;
private GuideDetailBinding binding; 

/**
 * Runs before loadGuides so the adapter exists when results arrive; showGuides and onItemClick
 * skip their work while it is null.
 */
private void initRecyclerView() {
binding.guideList.setHasFixedSize(true);
binding.guideList.setItemAnimator(new DefaultItemAnimator());
binding.guideList.setLayoutManager(new LinearLayoutManager(this));
adapter = new GuideAdapter();
adapter.setOnItemClickListener(this);
binding.guideList.setAdapter(adapter);
}

@Override
public void showGuides(List<HelpGuideGroup> list) {
if (adapter != null) {
adapter.setData(list);
}
}

@Override
public void onItemClick(int position) {
if (adapter != null) {
Bundle bundle = new Bundle();
// Only "id" is passed, so HelpDetailActivity reads type as 0 and shows its help layout without a
// date.
bundle.putString("id", adapter.getItem(position).getEssayId());
openActivityWithExtras(HelpDetailActivity.class, bundle);
}
}

@Override
public void onClick(View v) {
if (v.getId() == R.id.back_help_guide_detail) {
finish();
}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

binding = GuideDetailBinding.inflate(getLayoutInflater());
setContentView(binding.getRoot());

binding.backHelpGuideDetail.setOnClickListener(this);

presenter = new GuideDetailPresenterImpl(this, this);
presenter.onCreate(savedInstanceState); 

String value = getIntent().getStringExtra("value");
if (!TextUtils.isEmpty(value)) {
// For example, a value of "Deposit" shows the help-center string, a dash, then "Deposit". An empty
// or missing value shows the plain string.
binding.titleView.setText(getString(R.string.personal_help_center) + "-" + value);
} else {
binding.titleView.setText(R.string.personal_help_center);
}

initRecyclerView();
// The same value is sent as the query, even when it is null or empty.
presenter.loadGuides(value);
}

@Override
public void onDestroy() {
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
