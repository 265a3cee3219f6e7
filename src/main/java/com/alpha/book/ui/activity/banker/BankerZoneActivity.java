package com.alpha.book.ui.activity.banker;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityBankerZoneBinding;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BankerAdapter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.LotteryInfo;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;

import java.util.List;

/**
 * Screen that lists lotteries of one type in a two-column grid; tapping one opens the room chooser
 * with that lottery's id, name, code and status.
 */
public class BankerZoneActivity extends BaseActivity implements BankerZoneView, ActivityCallback
        , View.OnClickListener{

    private String lotteryType;

    private BankerAdapter adapter;

    private String lotteryName;//彩种名字

    private BankerZonePresenter presenter;

    private ActivityBankerZoneBinding binding;

    /**
     * Guards against overlapping requests; set true before a pull-to-refresh request and cleared
     * only when the presenter calls back with showBankers or showBankersNullable.
     */
    private boolean loading = false; //刷新数据的标志 true=正在下载 false=可以下载

    private void setupRecyclerView() {
        // 初始化刷新控件
        binding.refreshLayout.setOnRefreshListener(() -> onRefresh());

        binding.recyclerView.setHasFixedSize(true);
        // 设置RecyclerView动画
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置不支持嵌套滑动，防止滑动顶层布局时，RecyclerView内容自动滑动
        binding.recyclerView.setNestedScrollingEnabled(false);
        // 设置layoutManager，必须要该设置，否则RecyclerView不会显示
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new BankerAdapter();

        // 设置点击监听
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onRefresh() {
        if (!loading) {
            loadBankers();
        }
    }

    /**
     * Does nothing while a request is in flight or before the presenter exists, so repeated pulls
     * cannot stack requests.
     */
    private void loadBankers() {
        if(!loading) {
            if (presenter != null) {
                loading = true;
                presenter.loadBankers(lotteryType); //下载新的数据
            }
        }
    }

    private void initView() {
        StatusBarUtil.setTransparent(this);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(44, this));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        binding.titleBar.setLayoutParams(params);

        binding.backTitle.setText(lotteryName);
        setupRecyclerView();

        // The first load goes straight to the presenter without setting loading, so a pull during
        // it can start a second request.
        presenter.loadBankers(lotteryType); //点击彩种对应的 游戏列表
    }

    @Override
    public void showBankers(List<LotteryInfo> bankers) {
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        adapter.setData(bankers);
    }

    @Override
    public void showBankersNullable(List<LotteryInfo> bankers) {
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        if (bankers!=null) {
            adapter.setData(bankers);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Each field re-reads the item at position, so position must still be in range of the
        // adapter data.
        bundle.putString("id", adapter.getItem(position).getLotteryId());
        bundle.putString("name", adapter.getItem(position).getLotteryName());
        bundle.putString("code", adapter.getItem(position).getCode());
        bundle.putString("status", adapter.getItem(position).getStatus());
        openActivityWithExtras(BankerChooseRoomActivity.class, bundle);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back || view == binding.backTitle) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankerZoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The click listener goes on backTitle, which onClick handles by finishing.
        binding.backTitle.setOnClickListener(this);

        // The presenter must exist before initView, which calls loadBankers on it directly.
        presenter = new BankerZonePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // Type and name must be read before initView, which uses both for the title and the first
        // request; missing extras leave them null.
        if (getIntent()!= null) {
            lotteryType = getIntent().getStringExtra("type");
            lotteryName = getIntent().getStringExtra("name");
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing first drops pending requests so their callbacks cannot reach the destroyed
        // activity.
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
