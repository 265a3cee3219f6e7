/*
 * The activity is the view side of a LotteryListPresenterImpl. It creates the presenter, passes on
 * onCreate and onDestroy, and asks for the zone list and the status. What comes back is shown in a
 * two-column grid or, for errors, in the open-time text.
 */
package com.alpha.book.ui.activity.banker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obrovan.test.ActivityBankerBinding;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BankerZoneAdapter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.LotteryItem;

import java.util.List;

/**
 * The banker hall: the banker zones (one tile per zone code) and the rooms' opening notice; a zone
 * opens BankerZoneActivity with its code as "type" and its name.
 */
public class BankerActivity extends BaseActivity implements LotteryListView, ActivityCallback, View.OnClickListener {

    private ActivityBankerBinding binding;
    private LotteryListPresenter presenter;
    private BankerZoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(this);

        adapter = new BankerZoneAdapter();
        adapter.setListener(this);
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recycler.setAdapter(adapter);

        presenter = new LotteryListPresenterImpl(this, this);
        // The presenter is told of onCreate before its loads start, and of onDestroy before the
        // activity is torn down.
        presenter.onCreate(savedInstanceState);
        presenter.loadLotteryList();
        presenter.loadStatus();
    }

    @Override
    public void showLotteryList(List<LotteryItem> items) {
        adapter.setData(items);
    }

    @Override
    public void showError(String errMsg) {
        // Errors take the place of the opening notice, in the same text view.
        binding.tvOpenTime.setText(errMsg);
    }

    @Override
    public void onItemClick(int position) {
        // The zone is read back from the adapter by position, so it is the item shown where the
        // tap landed.
        LotteryItem zone = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("type", zone.getCode());
        bundle.putString("name", zone.getLotteryName());
        openActivityWithExtras(BankerZoneActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
