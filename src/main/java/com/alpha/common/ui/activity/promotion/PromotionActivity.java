/*
 * Shows a paged list of promotions with pull-to-refresh, scroll-triggered paging and a popup that
 * filters by promotion type. The activity keeps all paging state itself (page, loading flags,
 * allLoaded) and asks PromotionListPresenter for pages of 30. The presenter answers through
 * onListLoaded, which clears the flags and either replaces or appends the list. A filter click
 * asks the presenter for types, and on success the presenter calls showTypePopup, which builds the
 * choices from JSON the presenter has just cached. Picking a type hands its code to the presenter
 * and reloads page 1. Lifecycle calls are forwarded to the presenter.
 */
package com.alpha.common.ui.activity.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.widget.LoadMoreAdapter;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CenterDialog;
import com.obrovan.test.CenterDialogBuilder;
import com.obrovan.test.ContentView;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.JsonParser;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.PromotionAdapter;
import com.obrovan.test.PromotionItem;
import com.obrovan.test.PromotionType;
import com.obrovan.test.PromotionTypeAdapter;
import com.obrovan.test.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 优惠活动Activity
 */
public class PromotionActivity extends BaseActivity
        implements PromotionView,ActivityCallback,PromotionTypeAdapter.OnTypeClickListener, View.OnClickListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private PromotionListPresenter listPresenter;
    private PromotionTypeAdapter typeAdapter;
    private LoadMoreAdapter adapter;
    private PromotionAdapter dataSource;
    private CenterDialog popupWindow;
    private ArrayList<PromotionType> promotionTypes;
    /**
     * One-based page index: loadMore increments it, while first-page loads and type changes reset
     * it to 1; onListLoaded compares it with the server total.
     */
    private int page = 1;
    /**
     * Guards pull-to-refresh and loadFirstPage against overlapping first-page requests;
     * onListLoaded clears it.
     */
    private boolean loading = false;
    /**
     * Guards scroll paging against overlapping requests; onListLoaded clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set by onListLoaded once the server total fits in the pages requested so far, which stops
     * further loadMore calls.
     */
    private boolean allLoaded = false;
    private boolean popupShowing = false;
    /**
     * Together with popupWindow, decides whether a filter click requests types or dismisses the
     * open popup.
     */
    private boolean typesRequested = false;
    /**
     * Position of the chosen type in the filtered type list; passed to PromotionTypeAdapter so a
     * rebuilt popup highlights it, with 0 being the prepended "all" entry.
     */
    private int selectedType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_promotion);
        refreshLayout = findViewById(IdRes.refresh_layout);
        recyclerView = findViewById(IdRes.recycler_view);
        findViewById(IdRes.back).setOnClickListener(this);
        findViewById(IdRes.type_filter).setOnClickListener(this);
        // The activity acts as both context and view, so presenter results come back through
        // showTypePopup and onListLoaded.
        listPresenter = new PromotionListPresenterImpl(this, this);
        listPresenter.onCreate(savedInstanceState);
        initViews();
        // The first request uses more=false, so its result replaces the adapter data rather than
        // appending.
        listPresenter.loadPromotions(page, 30, false);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter dispose its pending subscriptions and drop its reference to this
        // activity before the activity is torn down.
        listPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        listPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        listPresenter.onStart();
    }

    @Override
    public void onStop() {
        listPresenter.onStop();
        super.onStop();
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        page = 1;
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataSource = new PromotionAdapter();
        dataSource.setOnItemClickListener(this);
        // The RecyclerView gets the LoadMoreAdapter wrapper, and list data is changed through
        // dataSource, which the wrapper holds.
        adapter = new LoadMoreAdapter(LayoutRes.item_promotion, dataSource);
        recyclerView.setAdapter(adapter);
        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(this);
        builder.colorResId(ColorIds.colorUpperT0);
        builder.sizeResId(DimenRes2.divider_height);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // loadMore checks loadingMore again and also checks allLoaded, so scrolling past
                // the end after the last page sends nothing.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }


    /**
     * 下拉刷新回调
     */
    private void onRefresh() {
        // A refresh during a running first-page load is ignored.
        if (!loading) {
            loadFirstPage();
        }
    }

    /**
     * popupWindow关闭回调
     */
    private void onPopupDismissed( CenterDialog dialog) {
        // Clearing popupWindow makes the next filter click request types and build a new popup,
        // since onClick tests popupWindow for null.
        popupShowing = false;
        typeAdapter = null;
        popupWindow = null;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (!loadingMore && !allLoaded) {
            loadingMore = true;
            // The page is advanced before the request: with page 1 loaded, this asks for page 2,
            // the items 31 to 60.
            page++;
            listPresenter.loadPromotions(page, 30, true);
            // The loading indicator is only requested when there are already items.
            adapter.setLoading(dataSource.getItemCount() > 0);
        }
    }


    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        if (!loading) {
            page = 1;
            // Reset so that paging works again after a refresh, even if the earlier list had
            // reached its end.
            allLoaded = false;
            loading = true;
            listPresenter.loadPromotions(page, 30, false);
        }
    }


    @Override
    public void showTypePopup() {
        // The popup and its type list are rebuilt on every call, so selectedType must carry the
        // highlight across popups.
        View contentView = LayoutInflater.from(this).inflate(LayoutRes.popup_promotion_type, null);
        RecyclerView recyclerView = contentView.findViewById(IdRes.type_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setPadding(0, ViewUtils.dpToPx(10.0F, this), 0, ViewUtils.dpToPx(0.0F, this));
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        typeAdapter = new PromotionTypeAdapter(selectedType);
        // The presenter writes this JSON in loadPromotionTypes before it calls this method.
        String promotionTypeStr = AppConfig.PROMOTION_TYPES.get(this);
        promotionTypes = new JsonParser().fromJson(promotionTypeStr, new TypeToken<List<PromotionType>>() {
        }.getType());
        // An "all" entry with an empty code and status "1" is put at index 0, so it survives the
        // status filter below and selecting it sends an empty platform type.
        PromotionType allTypeSource = new PromotionType();
        allTypeSource.setStatus("1");
        allTypeSource.setCode("");
        allTypeSource.setTypeName(getString(StringRes.legal_reader_all_title));
        promotionTypes.add(0, allTypeSource);
        // Only entries whose status is "1" are kept. Positions reported by the adapter index this
        // filtered list, and onTypeClick relies on that.
        for (Iterator<PromotionType> iter = promotionTypes.iterator(); iter.hasNext(); ) {
            PromotionType bankData = iter.next();
            if (!bankData.getStatus().equals("1")) {
                iter.remove();
            }
        }
        typeAdapter.setOnTypeClickListener(this);
        typeAdapter.setData(promotionTypes);
        recyclerView.setAdapter(typeAdapter);
        ContentView contentView1 = new ContentView(contentView);
        // Keeps the popup 44dp below the top of the window.
        final int POPUP_MARGIN_TOP = ViewUtils.dpToPx(44.0F, this);
        CenterDialogBuilder builder = CenterDialog.create(this);
        builder.setContentHolder(contentView1);
        builder.setGravity(Gravity.TOP);
        builder.setCancelable(false);
        builder.setHeight(-2);
        // Dismissal by any route runs onPopupDismissed, which resets the popup fields.
        builder.setOnDismissListener(dialog -> onPopupDismissed(dialog));
        builder.setOutsideTouchable(true);
        builder.setMargin(0,POPUP_MARGIN_TOP,0,0);
        popupWindow = builder.create();
        // popupShowing is set only if the builder actually produced a dialog.
        if (popupWindow != null) {
            popupShowing = true;
            popupWindow.show();
        }
    }

    @Override
    public void onListLoaded(int totalCount, List<PromotionItem> promotionList, boolean more) {
        // Both flags are cleared for any result, including empty results that the presenter
        // delivers on failure.
        loading = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (more) {
            adapter.setLoading(false);
        }
        // Uses the server total, not the visible count: with a total of 75, page 2 gives 75 <= 60,
        // so more pages remain, and page 3 gives 75 <= 90, so the end is reached. An empty
        // delivery with total 0 always sets allLoaded.
        if (totalCount <= page * 30) {
            allLoaded = true;
        }
        List<PromotionItem> listData = new ArrayList<>();
        for (PromotionItem promotion : promotionList) {
            // Only items with isShow equal to 1 are displayed; hidden items still count toward the
            // server total above.
            if(1 == promotion.getIsShow()){
                listData.add(promotion);
            }
        }
        // The empty notice appears only when a first page, not an appended page, has nothing to
        // show.
        if(listData.size() == 0 && !more){
            ToastUtils.show(StringRes.no_data, this);
        }
        if (dataSource != null) {
            // Appended pages add to the existing rows; first pages replace them.
            if (more) {
                dataSource.addData(listData);
            } else {
                dataSource.setData(listData);
            }
        }
    }

    @Override
    public void onTypeClick(int position) {
        // The position indexes promotionTypes after the status filter and the "all" entry at 0
        // were applied.
        typeAdapter.setSelectedPosition(position);
        selectedType = position;
        // The reload happens only while the popup is open, so a click that arrives after dismissal
        // only updates the highlight.
        if (popupShowing && popupWindow != null) {
            popupShowing = false;
            popupWindow.dismiss();
            // The code is stored in the presenter and sent with this request and every later one,
            // including scroll paging.
            listPresenter.setPlatformType(promotionTypes.get(position).getCode());
            page = 1;
            allLoaded = false;
            // more=false makes onListLoaded replace the rows for the new type.
            listPresenter.loadPromotions(page, 30, false);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (dataSource != null) {
            // contentType -1 opens the target URL in a web view when one is set, 1 and 2 open
            // PromotionDetailActivity with the item's resource id, and any other value is ignored.
            if(-1 == dataSource.getData().get(position).getContentType()){
                if(!TextUtils.isEmpty(dataSource.getData().get(position).getTargetUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(StringRes.my_prize));
                    bundle.putString("url", dataSource.getData().get(position).getTargetUrl());
                    openActivityWithExtras(CommonWebViewActivity.class, bundle);
                }
            }else if(1 == dataSource.getData().get(position).getContentType()){
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(StringRes.my_prize));
                bundle.putString("id", dataSource.getData().get(position).getResourceId());
                openActivityWithExtras(PromotionDetailActivity.class,bundle);
            }else if(2 == dataSource.getData().get(position).getContentType()){
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(StringRes.my_prize));
                bundle.putString("id", dataSource.getData().get(position).getResourceId());
                openActivityWithExtras(PromotionDetailActivity.class,bundle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            finish();
        } else if (view.getId() == IdRes.type_filter) {
            // The popup appears only after the presenter's type request succeeds, so
            // typesRequested records that a request was sent.
            if (!typesRequested) {
                listPresenter.loadPromotionTypes();
                typesRequested = true;
            } else {
                // With a popup open, the click closes it; otherwise the types are requested again.
                if (popupWindow != null) {
                    typesRequested = false;
                    popupWindow.dismiss();
                } else {
                    listPresenter.loadPromotionTypes();
                    typesRequested = true;
                }
            }
        }
    }


}
