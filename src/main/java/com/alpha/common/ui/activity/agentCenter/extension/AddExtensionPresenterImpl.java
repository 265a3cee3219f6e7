/*
 * Drives the add/edit promotion-link screen: it loads the game platforms and a platform info form,
 * tracks which platform is selected, builds the rebate/bonus-group labels, and submits either a
 * create or a modify request. Call the setters for platformCode, editMode, selectedIndex and
 * expandData before loading. loadTypes uses platformCode to pick selectedIndex, and editMode
 * decides both the post-load view call and which request submitExtension sends. Each request runs
 * on the io scheduler and delivers on the main thread. Each request also hands its Disposable to
 * disposables, so onDestroy can cancel it before the view is cleared.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.AddExpandRequest;
import com.obrovan.test.AddExpandResult;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.ExtensionItem;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlatformType;
import com.obrovan.test.ExpandPlatformTypes;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ModifyExpandRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新增游戏推广链接
 **/
public class AddExtensionPresenterImpl implements AddExtensionPresenter {
    private final Context context;
    private AddExtensionView view;

    /**
     * Platforms from the last non-empty loadTypes response. While this is null, the platform
     * getters return an empty string and showPlatformPicker triggers a load.
     */
    private List<PlatformType> platforms;

    private boolean editMode;
    /**
     * The item being edited; submitUpdate takes the expand id and code from it.
     */
    private ExtensionItem expandData;

    /**
     * Index into platforms. findSelectedIndex overwrites it on every loadTypes response, so a
     * value passed to setSelectedIndex lasts only until the list arrives.
     */
    private int selectedIndex;
    //平台编号
    private String platformCode;
    /**
     * Collects each request's Disposable through onBind; onDestroy disposes them all.
     */
    private final CompositeDisposable disposables;

    public AddExtensionPresenterImpl(Context context, @NonNull AddExtensionView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void setExpandData(ExtensionItem expandData) {
        this.expandData = expandData;
    }

    //加载游戏平台信息
    @Override
    public void loadPlatformInfo() {
        // Fetches the platform info form and passes it straight to the view; a failure only shows
        // a toast.
        ApiClient.getInstance()
                .getService()
                .randomExpand(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PlatformInfo>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(PlatformInfo pl) {
                        view.showPlatformInfo(pl);
                    }

                    @Override
                    public void onFailure(String message) {
                        // An empty or null server message falls back to the generic error text.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public String getPlatformCode2() {
        // Returns the code at selectedIndex only when platforms is loaded and the index is within
        // 0..size-1. Otherwise it returns an empty string, for example before loadTypes succeeds.
        return (platforms != null && platforms.size() > selectedIndex && selectedIndex > -1) ?
                platforms.get(selectedIndex).getPlatformCode() :
                "";
    }

    @Override
    public void showPlatformPicker() {
        // With no cached platforms, loadTypes(true) fetches them and opens the picker itself once
        // they arrive.
        if (null == platforms || platforms.size() <= 0) {
            //没有平台数据，重新加载
            loadTypes(true);
        } else {
            view.showPlatformPicker(platforms, selectedIndex);
        }
    }

    @Override
    public String getPlatformName2() {
        return (platforms != null && platforms.size() > selectedIndex && selectedIndex > -1) ?
                platforms.get(selectedIndex).getPlatformName() :
                "";
    }

    //加载全部可用的游戏平台
    @Override
    public void loadTypes(boolean isPlatformPicker) {
        // doOnNext runs findSelectedIndex on the io thread with the raw response, before delivery
        // moves to the main thread. As a result, selectedIndex is already set when onSuccess reads
        // it.
        ApiClient
                .getInstance()
                .getService()
                .queryExpandPlatformType(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> findSelectedIndex(response))
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ExpandPlatformTypes>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(ExpandPlatformTypes typeList) {
                        // A null or empty type list keeps any earlier platforms and only shows a
                        // toast.
                        if (null != typeList && null != typeList.getTypes()
                                && typeList.getTypes().size() > 0) {
                            platforms = typeList.getTypes();
                            // With no preset platform code, findSelectedIndex left selectedIndex
                            // at 0, so the first platform's name is shown by default.
                            if (null == platformCode) {
                                view.showPlatformName(platforms.get(selectedIndex).getPlatformName());
                            }
                            // True when called from showPlatformPicker with no cached data, so the
                            // picker opens after the reload.
                            if (isPlatformPicker) {
                                view.showPlatformPicker(platforms, selectedIndex);
                            }
                            // The edit-mode view call happens only on a non-empty platform
                            // response.
                            if (editMode) {
                                view.showEditMode();
                            }
                        } else {
                            ToastUtils.show(StringRes.no_available_platform, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    //按上一个页面传入的游戏平台编号定位选中下标，找不到时为0
    private void findSelectedIndex(ApiResponse response) throws Exception {
        // Starts at 0, so a missing platformCode, a null response or no match all leave the first
        // platform selected.
        int index = 0;
        selectedIndex = 0;
        if (platformCode != null && response != null && response.getData() != null
                && ((ExpandPlatformTypes) response.getData()).getTypes() != null
                && ((ExpandPlatformTypes) response.getData()).getTypes().size() > 0) {
            for (PlatformType type : ((ExpandPlatformTypes) response.getData()).getTypes()) {
                // The first matching code wins and later duplicates are ignored. For example,
                // platformCode B with types [A, B, C] stops at index 1.
                if (platformCode.equals(type.getPlatformCode())) {
                    selectedIndex = index;
                    return;
                }
                index++;
            }
        }
    }

    //计算返点/奖金组选择列表
    @Override
    public void buildRebateOptions(BonusGroup minRebateItem, BonusGroup maxRebateItem, int gapInBonuses) {
        List<String> options = new ArrayList<>();
        // count is how many steps of 2 fit between min and max minus the gap. For example, min
        // 1900, max 1960 and gap 20 give (1960-1900-20)/2 = 20, so i runs 0..20 and yields 21
        // options for groups 1900 to 1940. If min exceeds max minus gap, count is 0, and the loop
        // still adds a single option for min.
        float count = minRebateItem.getBonusGroupName() > maxRebateItem.getBonusGroupName() - gapInBonuses
                ? 0.0F
                : (maxRebateItem.getBonusGroupName() - minRebateItem.getBonusGroupName() - gapInBonuses) / 2.0F;
        // Because count is a float, i <= count includes the last whole step; a fractional count
        // such as 19.5 stops at 19.
        for (int i = 0; i <= count; i++) {
            //保留3位小数，从下标0开始
            double rebate = BigDecimal.valueOf(
                    ((minRebateItem.getBonusGroupName() + i * 2) - 1800f) / 2000f).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The group steps by 2. The rebate above maps it as (group-1800)/2000, rounded half-up
            // to 3 decimals. For example, 1900 gives 0.050, which is passed as 5.0 to the percent
            // format.
            float bonusGroupName = minRebateItem.getBonusGroupName() + i * 2;
            // Each label is the formatted percentage, then a literal % sign, then the bonus-group
            // text in parentheses.
            options.add(String.format(Locale.SIMPLIFIED_CHINESE,
                    context.getString(StringRes.rebate_percent_0),
                    rebate * 100) + "%"
                    + "(" + String.format(Locale.SIMPLIFIED_CHINESE, context.getString(StringRes.bonus_group_name_desc), bonusGroupName) + ")");
        }
        view.showRebateOptions(options);
    }

    //提交添加/编辑推广码信息数据
    @Override
    public void submitExtension(String expandCode, String type, String status,
                                String bonusGroupName, String platformCode) {
        // editMode, set before the screen loads, chooses modify over add.
        if (editMode) {
            //编辑
            submitUpdate(expandCode, type, status, bonusGroupName, platformCode);
        } else {
            //新增
            submitAdd(expandCode, type, status, bonusGroupName, platformCode);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels requests still in flight, so none of their callbacks reach the
        // view after it is nulled.
        disposables.dispose();
        this.view = null;
    }

    //新增推广码
    private void submitAdd(String expandCode, String type, String status, String bonusGroupName,
                           String platformCode) {
        AddExpandRequest saveData = new AddExpandRequest();
        saveData.setExpandCode(expandCode);
        saveData.setType(type);
        saveData.setStatus(status);
        saveData.setBonusGroupName(bonusGroupName);
        saveData.setPlatformCode(platformCode);

        ApiClient
                .getInstance()
                .getService()
                .addExpand(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context), saveData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AddExpandResult>(context) {
                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onSuccess(AddExpandResult data) {
                        // A returned QR code is shown instead of the plain success message. A null
                        // result or an empty code falls back to showSubmitSuccess.
                        if (null != data && !TextUtils.isEmpty(data.getExpandQrCode())) {
                            view.showQrCode(data.getExpandQrCode());
                        } else {
                            view.showSubmitSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    //编辑推广码
    private void submitUpdate(String expandCode, String type, String status, String bonusGroupName,
                              String platformCode) {
        ModifyExpandRequest saveData = new ModifyExpandRequest();
        // The id and code come from expandData, not from the expandCode argument; when expandData
        // is null, neither is set on the request.
        if (null != expandData) {
            saveData.setExpandId(expandData.getExpandId());
            saveData.setExpandCode(expandData.getExpandCode());
        }
        saveData.setType(type);
        saveData.setStatus(status);
        saveData.setBonusGroupName(bonusGroupName);
        saveData.setPlatformCode(platformCode);

        ApiClient
                .getInstance()
                .getService()
                .modifyExpand(context.getString(StringRes.cj_token),
                        RequestHeaders.getUserHeaders(context), saveData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onRequestDone() {
                        // Success is signalled from onRequestDone here, while onSuccess below does
                        // nothing.
                        view.showSubmitSuccess();
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.common_error,
                                    context);
                        } else {
                            ToastUtils.show(message,
                                    context);
                        }
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * The remaining lifecycle hooks are empty; only onDestroy does any work.
     */
    @Override
    public void onCreate(Bundle bundle) {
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
    public void onStop() {
    }
}
