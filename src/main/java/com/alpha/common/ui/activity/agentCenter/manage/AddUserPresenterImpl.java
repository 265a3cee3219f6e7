/*
 * Backs the add-sub-user screen by fetching the agent bonus groups, taking the lowest and highest
 * of them, and pushing a slider range and a list of preview labels to AddUserView. Slider levels
 * map to bonus groups in steps of two above the lowest group, and the preview and the create
 * request both use that mapping. The reserved bonus read in onCreate narrows the range, so
 * onCreate has to run before loadRebateRange for it to apply. Network calls run on an IO thread
 * and report on the main thread. Their subscriptions are held in one container that onDestroy
 * clears.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.AddSubuserRequest;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddUserPresenterImpl implements AddUserPresenter {
    private final Context context;

    private AddUserView view;
    private final CompositeDisposable disposables;
    /**
     * Lowest and highest bonus groups from the last successful range load. Both stay null until
     * then, which hasRebateRange reports.
     */
    private BonusGroup minRebate;
    private BonusGroup maxRebate;
    /**
     * Span in bonus-group units between the lowest group and the highest usable group. It stays 0
     * until a range loads, and while it is 0 updateBonusPreview does nothing.
     */
    private int bonusOffset;

    /**
     * Amount kept back from the top of the range. It stays 0 if the stored value is empty or fails
     * to parse.
     */
    private int reservedBonus = 0;

    public AddUserPresenterImpl(Context context, @NonNull AddUserView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Builds one label per reachable bonus group, stepping by two from min. Example: min 1900, max
     * 1956 and reserved 6 give offset (1956-1900-6)/2 = 25, so indexes 0..25 yield groups 1900 to
     * 1950. An odd span such as 51 gives 25.5, and the float comparison still stops at 25.
     */
    private void buildBonusPreview(BonusGroup min, BonusGroup max, int reservedBonus) {
        List<String> itemList = new ArrayList<>();

        float offset;
        // When the reserve leaves nothing above min, offset 0 still produces a single label for
        // min itself.
        if (min.getBonusGroupName() > max.getBonusGroupName() - reservedBonus) {
            offset = 0;
        } else {
            offset = (max.getBonusGroupName() - min.getBonusGroupName() - reservedBonus) / (float) 2;
        }

        for (int index = 0; index <= offset; index++) {
            int nextBonus = index * 2;
            // Rate is (group - 1800) / 2000, rounded half-up to three places. For group 1950 that
            // is 150/2000 = 0.075, which is multiplied by 100 and formatted through the percent
            // resource.
            double currentRate = BigDecimal.valueOf((float) (minRebate.getBonusGroupName() + nextBonus - 1800) / 2000).setScale(3,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            String previewItem = String.format(Locale.SIMPLIFIED_CHINESE, context.getString(StringRes.percentFormat), currentRate * 100) + "%(" + String.format(Locale.SIMPLIFIED_CHINESE, context.getString(StringRes.amountFormat), (float) (min.getBonusGroupName() + nextBonus)) + ")";
            itemList.add(previewItem);
        }

        view.showPreviewList(itemList);
    }

    @Override
    public boolean hasRebateRange() {
        return maxRebate != null && minRebate != null;
    }

    @Override
    public void onCreate(Bundle savedInstateState) {
        String reservedBonusStr = AppConfig.RESERVED_BONUS_STORE.get(context);
        if (!TextUtils.isEmpty(reservedBonusStr)) {
            try {
                reservedBonus = Integer.parseInt(reservedBonusStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    @Override
    public void updateBonusPreview(int userBonus, boolean isInit) {
        // Does nothing until a range with room above the minimum has loaded, which also keeps
        // minRebate non-null below. Level 10 on a minimum of 1900 shows group 1920 and rate
        // (1920-1800)/2000 = 0.06.
        if (bonusOffset > 0) {
            int nextBonus = userBonus * 2;
            double currentRate = BigDecimal.valueOf((float) (minRebate.getBonusGroupName() + nextBonus - 1800) / 2000).setScale(3,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            view.showBonusPreview(minRebate.getBonusGroupName() + nextBonus, currentRate);
            view.showSliderValue(userBonus);
        }
    }

    @Override
    public void loadRebateRange() {
        ApiClient.getInstance().getService().queryAgentBonusGroup(context.getString(StringRes.authHeaderName), RequestHeaders.getUserHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<BonusGroup>>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<BonusGroup> rebateInfoList) {
                        // Needs at least two groups, and only the first and last entries are read.
                        // Whichever has the higher rebate becomes maxRebate; on a tie the first
                        // entry becomes the minimum.
                        if (rebateInfoList != null && rebateInfoList.size() > 1) {
                            if (rebateInfoList.get(0).getRebate() > rebateInfoList.get(rebateInfoList.size() - 1).getRebate()) {
                                maxRebate = rebateInfoList.get(0);
                                minRebate = rebateInfoList.get(rebateInfoList.size() - 1);
                            } else {
                                maxRebate = rebateInfoList.get(rebateInfoList.size() - 1);
                                minRebate = rebateInfoList.get(0);
                            }

                            // bonusOffset keeps the full span and is not halved like the preview
                            // offset, e.g. 1956-1900-6 = 50.
                            if (minRebate.getBonusGroupName() > maxRebate.getBonusGroupName() - reservedBonus) {
                                bonusOffset = 0;
                            } else {
                                bonusOffset = maxRebate.getBonusGroupName() - minRebate.getBonusGroupName() - reservedBonus;
                            }

                            buildBonusPreview(minRebate, maxRebate, reservedBonus);
                            view.showRebateRange(minRebate, maxRebate, bonusOffset);
                        } else {
                            // A null list or one with fewer than two groups leaves the previous
                            // range unchanged and only shows a toast.
                            ToastUtils.show(StringRes.msgNoRebateData, context);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.msgRequestFailed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    @Override
    public void createSubUser(
            String userType,
            String userCode,
            int userBonus,
            String password,
            String realName,
            String phone,
            String inviteCode,
            boolean useGeeTest,
            boolean isNetease,
            String captchaVerification,
            String neCaptchaValidate
    ) {
        AddSubuserRequest request = new AddSubuserRequest();
        request.setUserType(userType);
        request.setUserCode(userCode);
        request.setRealName(realName);
        request.setPhone(phone);
        request.setAreaCode(inviteCode);

        // The group sent is min plus two per slider level, so min 1900 with level 10 sends "1920".
        // minRebate must already be loaded, which hasRebateRange checks.
        request.setBonusGroupName(String.valueOf(minRebate.getBonusGroupName() + userBonus * 2));

        // Only the encrypted password goes into the request.
        request.setPassword(PasswordEncryptor.encrypt(password));

        // Each captcha token is attached only when its flag is set, and both can be set together.
        if (useGeeTest) {
            request.setYdNECaptchaValidate(captchaVerification);
        }
        if (isNetease) {
            request.setYdtoken(neCaptchaValidate);
        }

        ApiClient.getInstance().getService().addSubuser(
                        context.getString(StringRes.authHeaderName),
                        RequestHeaders.getUserHeaders(context),
                        request
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {
                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.onAddUserSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(StringRes.msgRequestFailed, context);
                        } else {
                            ToastUtils.show(message, context);
                        }
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
