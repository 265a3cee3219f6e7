/*
 * Home screen of the help center. onCreate asks HelpCenterPresenterImpl for categories. On success
 * the presenter calls showCategories, which adds a CategoryFragment to the container, and then
 * starts the article request; showArticles puts that result into a HelpCenterFragment in the same
 * container. Category taps open GuideDetailActivity with the category name, and the guide button
 * opens GuideDialog.
 */
package com.alpha.book.ui.activity.personalCenter.helpCenter.help;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.activity.personalCenter.helpCenter.guide.GuideDetailActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.HelpCenterFragment;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CategoryFragment;
import com.obrovan.test.GuideDialog;
import com.obrovan.test.HelpGuide;
import com.obrovan.test.HelpCenterBinding;
import com.obrovan.test.AdvisoryEssay;

import java.util.ArrayList;

public class HelpCenterActivity extends BaseActivity implements HelpCenterView, CategoryFragment.OnCategoryClickListener, View.OnClickListener {
private HelpCenterPresenter presenter;
private FragmentManager fragmentManager;
private HelpCenterBinding binding; 

@Override
public void showArticles(ArrayList<AdvisoryEssay> helpDetailArrayList) {
// The fragment is added, not swapped in, so it sits in the same container as the category fragment
// added earlier.
FragmentTransaction transaction = fragmentManager.beginTransaction();
Fragment fragment = new HelpCenterFragment();
Bundle bundle = new Bundle();
bundle.putParcelableArrayList("data", helpDetailArrayList);
fragment.setArguments(bundle);
transaction.add(R.id.layout_help_center_container, fragment);
// commitAllowingStateLoss lets the commit go through even if the response arrives after the
// activity's state was saved; in that case the transaction may not be restored.
transaction.commitAllowingStateLoss();
}

@Override
public void onCategoryClick(HelpGuide category) {
Bundle bundle = new Bundle();
// Only the name is passed, as "value". GuideDetailActivity uses it both in its title and as its
// guide query.
bundle.putString("value", category.getName());
openActivityWithExtras(GuideDetailActivity.class, bundle);
}

public void showGuideDialog() {
GuideDialog guideDialog = new GuideDialog();
guideDialog.show(getSupportFragmentManager(), "guide");
}

@Override
public void showCategories(ArrayList<HelpGuide> helpCategoryArrayList) {
binding.helpCenterContainer.removeAllViews();
FragmentTransaction transaction = fragmentManager.beginTransaction();
CategoryFragment fragment = new CategoryFragment();
Bundle bundle = new Bundle();
bundle.putParcelableArrayList("data", helpCategoryArrayList);
fragment.setArguments(bundle);
// Registered before the commit so that category taps come back to onCategoryClick.
fragment.setOnCategoryClickListener(this);
transaction.add(R.id.layout_help_center_container, fragment);
transaction.commitAllowingStateLoss();
}

@Override
public void onClick(View v) {
if (v.getId() == R.id.back_help_center) {
finish();
} else if (v.getId() == R.id.mGuideNew) {
showGuideDialog();
}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

binding = HelpCenterBinding.inflate(getLayoutInflater());
setContentView(binding.getRoot());
binding.backHelpCenter.setOnClickListener(this);
binding.guideNew.setOnClickListener(this);

presenter = new HelpCenterPresenterImpl(this, this);
presenter.onCreate(savedInstanceState);
// Set in onCreate, before any response can reach the main thread, because both show methods begin
// their transactions on it.
fragmentManager = getSupportFragmentManager();

// Only categories are requested here; articles are requested after categories succeed.
presenter.loadCategories();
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
