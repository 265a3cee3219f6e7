/*
 * Shows the agent's promotion links as a paged list with pull-to-refresh and scroll-to-load-more.
 * It also offers a detail dialog per item, add and edit screens, and delete with confirmation.
 * Lifecycle calls are forwarded to an ExtensionListPresenterImpl, which runs the list,
 * rebate-range and delete requests and answers through onListLoaded and reloadList. The fields
 * page, refreshing, loadingMore and noMoreData gate paging, so at most one first-page and one
 * next-page request run at a time; onListLoaded clears both busy flags. Add and edit open
 * AddExtensionActivity with request code 1, and a RESULT_OK return reloads from page 1.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.ActivityAgentExtensionBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.ExtensionAdapter;
import com.obrovan.test.ExtensionItem;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * 代理推广
 **/
public class AgentExtensionActivity extends BaseActivity
        implements ExtensionListView, ExtensionAdapter.OnItemActionListener, View.OnClickListener {

    /**
     * The last requested page, 1-based; page size is fixed at 20 in every load call.
     */
    private int page = 1;
    /**
     * True while a first-page load is in flight; onListLoaded clears it.
     */
    private boolean refreshing = false;
    /**
     * True while a next-page load is in flight; onListLoaded clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set once total <= page * 20. It is reset whenever the list is reloaded from the first page.
     */
    private boolean noMoreData = false;

    private ActivityAgentExtensionBinding binding;
    private ExtensionListPresenter listPresenter;

    private ExtensionAdapter adapter;
    private LoadMoreAdapter loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgentExtensionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);

        listPresenter = new ExtensionListPresenterImpl(this, this);
        listPresenter.onCreate(savedInstanceState);

        initRecyclerView();

        // The first page replaces the list. The rebate range is fetched alongside because add and
        // edit both need it.
        listPresenter.loadExpandPage(page, 20, false);

        listPresenter.loadRebateRange();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and resume forward to the presenter after super, while pause, stop and destroy
        // forward before super.
        listPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.onResume();
    }

    @Override
    public void onPause() {
        listPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        listPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter disposes its pending requests and drops its view reference here.
        listPresenter.onDestroy();
        super.onDestroy();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        page = 1;

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ExtensionAdapter();
        adapter.setOnItemActionListener(this);

        // Wraps the item adapter so a load-more footer row can show below the items.
        loadMoreHelper = new LoadMoreAdapter(LayoutRes.item_load_more_footer, adapter);

        binding.recyclerView.setAdapter(loadMoreHelper);

        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(this);
        dividerBuilder.color(ColorIds.divider);
        dividerBuilder.size(DimenRes2.divider_height);
        binding.recyclerView.addItemDecoration(dividerBuilder.build());

        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // This is only a pre-check; loadNextPage repeats it and also stops once noMoreData
                // is set.
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_button) {
            //回退，关闭当前页面
            finish();
        } else if (view.getId() == IdRes.add_button) {
            //新增推广链接
            if (null != listPresenter.getMinRebateItem() && null != listPresenter.getMaxRebateItem()) {
                //有返点区间数据
                Bundle bundle = new Bundle();
                // Nothing opens until loadRebateRange has set both min and max; the range is
                // passed to the add screen under the keys min and max.
                bundle.putParcelable("min", listPresenter.getMinRebateItem());
                bundle.putParcelable("max", listPresenter.getMaxRebateItem());
                // Request code 1 is matched in onActivityResult to reload the list.
                openActivityForResult(AddExtensionActivity.class, 1, bundle);
            }
        }
    }

    @Override
    public void onItemDetail(int position) {
        // Ignores positions outside 0..itemCount-1.
        if (null == adapter || adapter.getItemCount() <= position || position <= -1) {
            return;
        }
        if ("2".equals(((ExtensionItem) adapter.getData().get(position)).getStatus())) {
            //已冻结不能查看二维码推广码详情
            ToastUtils.show(StringRes.extension_been_frozen, this);
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(this);
        View view = View.inflate(this, LayoutRes.dialog_extension_detail, null);
        // 推广码
        TextView extension_item_code = view.findViewById(IdRes.tv_expand_code);
        extension_item_code.setText(adapter.getItem(position).getExpandCode());
        view.findViewById(IdRes.btn_copy_code).setOnClickListener(v -> {
            onCopyCodeClick(position, v);
        });
        // 推广类型
        TextView extension_item_type = view.findViewById(IdRes.tv_type_desc);
        extension_item_type.setText(adapter.getItem(position).getTypeDesc());
        // 奖金组描述
        TextView tv_extension_item_bonusGroupName = view.findViewById(IdRes.tv_bonus_group);
        // The rebate percent is (group-1800)/2000*100. For example, group 1950 gives 7.5, which is
        // formatted with rebate_percent_0, followed by a literal % and the group in parentheses.
        // %d requires getBonusGroupName to return an integer type.
        tv_extension_item_bonusGroupName.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                "%s%%(%d)",
                String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_0),
                        (adapter.getItem(position).getBonusGroupName() - 1800) / 2000f * 100f),
                adapter.getItem(position).getBonusGroupName()));
        // 状态描述
        TextView tv_extension_item_status = view.findViewById(IdRes.tv_status_desc);
        tv_extension_item_status.setText(adapter.getItem(position).getStatusDesc());
        // 二维码推广码
        TextView tv_extension_qr_code = view.findViewById(IdRes.tv_expand_qr_code);
        tv_extension_qr_code.setText(adapter.getItem(position).getExpandQrCode());
        // 游戏平台名称
        TextView tv_extension_platform_name = view.findViewById(IdRes.tv_platform_name);
        tv_extension_platform_name.setText(adapter.getItem(position).getPlatformName());
        // 复制二维码按钮
        view.findViewById(IdRes.btn_copy_qr_code).setOnClickListener(v -> {
            onCopyQrCodeClick(position, v);
        });
        // 关闭按钮
        view.findViewById(IdRes.btn_close).setOnClickListener(v -> {
            dialog.close();
        });
        // 删除按钮
        view.findViewById(IdRes.btn_delete).setOnClickListener(v -> {
            // The delete button goes through onEditClick to the confirmation dialog and passes
            // this dialog along, so it can be closed after the delete.
            onEditClick(position, dialog, v);
        });
        dialog.setCustomView(view);
        dialog.setCancelableOutside(true);
        dialog.showDialog();
    }

    //重新加载第一页数据
    @Override
    public void reloadList() {
        // Reloads from the first page as a replace, so paging continues from a consistent position.
        page = 1;
        noMoreData = false;
        refreshing = true;
        listPresenter.loadExpandPage(page, 20, false);
    }

    @Override
    public void onListLoaded(int total, List<ExtensionItem> expandList, boolean loadMore) {
        // Both busy flags clear on every response, including the empty list the presenter sends on
        // failure, so paging never stays locked.
        refreshing = false;
        loadingMore = false;

        binding.refreshLayout.setRefreshing(false);
        if (loadMore) {
            // The footer is turned off only for load-more responses, since first-page loads never
            // turn it on.
            loadMoreHelper.setLoading(false);
        }

        // Example with total 45: page 1 (20) and page 2 (40) leave more items, and page 3 (60)
        // sets noMoreData. A failed load reports total 0 and sets it too, so paging stops until a
        // reload.
        if (total <= page * 20) {
            noMoreData = true;
        }

        if (null != adapter) {
            // Next pages are appended; first-page loads replace the data.
            if (loadMore) {
                adapter.addData(expandList);
            } else {
                adapter.setData(expandList);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1:
                //添加成功，刷新列表
                reloadList();
                break;

            default:
                break;
        }
    }

    private void loadFirstPage() {
        // Skipped while a first-page load is running.
        if (!refreshing) {
            page = 1;
            noMoreData = false;
            refreshing = true;
            listPresenter.loadExpandPage(1, 20, false);
        }
    }

    private void loadNextPage() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // page advances before the request, so onListLoaded compares total against the page
            // just requested.
            page++;
            listPresenter.loadExpandPage(page, 20, true);

            // The footer shows only when there are items above it.
            loadMoreHelper.setLoading(adapter.getItemCount() > 0);
        }
    }

    private void onRefresh() {
        if (!refreshing) {
            loadFirstPage();
        }
    }

    @Override
    public void onItemEdit(int position) {
        // Returns silently until the rebate range has loaded.
        if (null == adapter || null == listPresenter.getMinRebateItem() || null == listPresenter.getMaxRebateItem()) {
            return;
        }
        if ("2".equals(((ExtensionItem) adapter.getData().get(position)).getStatus())) {
            //已冻结不能编辑
            ToastUtils.show(StringRes.extension_been_frozen, this);
            return;
        }
        //有返点区间数据
        Bundle bundle = new Bundle();
        bundle.putParcelable("min", listPresenter.getMinRebateItem());
        bundle.putParcelable("max", listPresenter.getMaxRebateItem());
        // Edit passes the item under data and the flag type=true alongside the range, using the
        // same request code as add.
        bundle.putParcelable("data", (Parcelable) adapter.getData().get(position));
        bundle.putBoolean("type", true);
        openActivityForResult(AddExtensionActivity.class, 1, bundle);
    }

    // 复制推广码
    private void onCopyCodeClick(int position, View view) {
        //复制到粘贴板
        KeyboardUtils.copyToClipboard(this, adapter.getItem(position).getExpandCode(), true);
    }

    // 复制二维码
    private void onCopyQrCodeClick(int position, View view) {
        //复制到粘贴板
        KeyboardUtils.copyToClipboard(this, adapter.getItem(position).getExpandQrCode(), true);
    }

    // 删除，弹出确认框
    private void onEditClick(int position, ConfirmDialog dialog, View view) {
        showDeleteDialog(position, dialog);
    }

    /**
     * Confirming deletes the item at position by its expand id, and the list reloads through
     * reloadList once the presenter's delete succeeds. Both the confirmation and the detail dialog
     * close right away, before the request completes.
     */
    private void showDeleteDialog(int position, ConfirmDialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringRes.delete_extension_title);
        builder.setPositiveButton(StringRes.ok, (dialog1, which) -> {
            if (null != adapter) {
                listPresenter.deleteExtension(
                        ((ExtensionItem) adapter.getData().get(position)).getExpandId());
            }
            dialog1.dismiss();

            if (null != dialog) {
                dialog.close();
            }
        });
        builder.setNegativeButton(StringRes.cancel, (dialog1, which) -> dialog1.dismiss());
        builder.setCancelable(true);
        builder.show();
    }
}
