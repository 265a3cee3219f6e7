/*
 * Lists lottery types fetched by TrendMenuPresenterImpl and returns the tapped lottery to the
 * caller. onCreate reads the current id and asks the presenter for types; showTypes copies them
 * and builds the list. A row tap reads the LotteryItem stored as the tag of the row's dk text
 * view. The screen then finishes with RESULT_OK and the extras id, name, number and code, which
 * are the keys TrendActivity.onActivityResult reads.
 */
package com.alpha.common.ui.activity.trend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryItem;
import com.obrovan.test.LotteryType;
import com.obrovan.test.TrendMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrendMenuActivity extends BaseActivity implements TrendMenuView,
        View.OnClickListener {

    TrendMenuPresenter presenter;

    protected RecyclerView recyclerView;
    TrendMenuAdapter adapter;

    private String lotteryId;
    /**
     * Copy of the last list passed to showTypes.
     */
    private List<LotteryType> lotteryTypes;

    /**
     * Builds a new adapter on each call and passes lotteryId along with the types; rows are laid
     * out vertically with a divider between them.
     */
    private void setupList(List<LotteryType> types) {
        adapter = new TrendMenuAdapter(this, lotteryId,
                types, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's dk text view carries its LotteryItem as its tag; a row without
                // that view is ignored.
                TextView nameText = v.findViewById(IdRes.dk);
                if (nameText != null) {
                    LotteryItem lotteryItem = (LotteryItem) nameText.getTag();
                    returnLottery(lotteryItem);
                }
            }
        });
        LinearLayoutManager plm = new LinearLayoutManager(this);
        plm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(plm);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new DividerDecoration.DividerBuilder(this)
                        .setColor(ColorIds.colorLowerW)
                        .setMarginRes(DimenRes2.k)
                        .build());
    }

    private void returnLottery(LotteryItem lotteryItem) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", lotteryItem.getLotteryId());
        bundle.putString("name", lotteryItem.getLotteryName());
        bundle.putString("number", lotteryItem.getOptionBalls());
        bundle.putString("code", lotteryItem.getCode());
        intent.putExtras(bundle);
        // The result is set before finish so that the caller receives it in onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTypes(List<LotteryType> types) {
        lotteryTypes = new ArrayList<>();
        lotteryTypes.addAll(types);

        setupList(lotteryTypes);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.s0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.L0);

        recyclerView = findViewById(IdRes.S9);

        findViewById(IdRes.s0).setOnClickListener(this);

        if (getIntent() != null) {
            lotteryId = getIntent().getStringExtra("id");
        }

        // While no types are held, the presenter is created and asked to load; its response
        // arrives in showTypes.
        if (lotteryTypes == null) {
            presenter = new TrendMenuPresenterImpl(this, this);
            presenter.loadTypes();
        } else {
            setupList(lotteryTypes);
        }
    }
}
