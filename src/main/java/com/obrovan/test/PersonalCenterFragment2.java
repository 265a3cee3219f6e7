/*
 * Drives a personal-center screen: a logged-in or logged-out header with balance, sign-in and
 * experience progress, a gift badge, a language switch, and a menu list whose taps open other
 * activities. A PersonalPresenter created in initView does the data work and pushes results back
 * through the PersonalCenterView methods (updateUserInfo, updateSignInfo, updateNoticeBadge,
 * showLanguagePicker, onWithdrawClick, openLink). Most entry points first require a non-empty
 * stored user token, then a cleared free-trial flag, and show a toast otherwise. The fields
 * needRefresh, isAgentUser, giftCount and lastClickTime are shared by lifecycle callbacks, click
 * handlers, event handlers and presenter callbacks. refreshMenu only fills the list once initView
 * has created the adapter.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.borrow.BorrowActivity;
import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.book.ui.activity.personalCenter.betSet.BetSetActivity;
import com.alpha.book.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.alpha.book.ui.activity.personalCenter.rewardDetail.RewardDetailActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawDigitalActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawTypeActivity;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.book.ui.activity.yubao.YuBaoInfoActivity;
import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.agentCenter.report.PersonalReportActivity;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.alpha.common.ui.activity.creditConversion.CreditConversionRecordActivity;
import com.alpha.common.ui.activity.gameRecord.GameRecordActivity;
import com.alpha.common.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.alpha.common.ui.activity.personalCenter.changeUserIcon.ChangeUserIconActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.common.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.common.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.alpha.common.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.alpha.common.ui.activity.personalCenter.setting.SettingActivity;
import com.alpha.common.ui.activity.personalCenter.takeCash.CashRecordActivity;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Implements PersonalCenterView so the presenter can call back with results, and
 * View.OnClickListener for the header views registered in initView.
 */
public class PersonalCenterFragment2 extends BaseBindingFragment<FragmentPersonalCenterBinding> implements PersonalCenterView, View.OnClickListener {

    /**
     * 菜单列表
     */
    private MenuAdapter adapter;

    /**
     * Created in initView. refreshData and requestPersonalRefresh check it for null; the click
     * handlers, onActivityResult and onDestroyView call it directly, so they rely on initView
     * having run.
     */
    private PersonalPresenter presenter;

    /**
     * 资金密码对话框
     */
    private AlertDialog fundDialog;

    //上一次点击时间
    private long lastClickTime;

    /**
     * 标识是否已初始化
     */
    private boolean isInitialized = false;

    /**
     * 是否是代理用户
     */
    private boolean isAgentUser;

    /**
     * 标识是否需要刷新数据
     */
    private boolean needRefresh = true;

    /**
     * 礼物个数
     */
    private int giftCount;

    /**
     * 是否国际版
     */
    private boolean isGlobalLocale;

    /**
     * Set from outside through setListener; every call site checks it for null, so the screen
     * works without one.
     */
    private PersonalCenterListener listener;

    /**
     * 个人中心事件回调
     */
    public interface PersonalCenterListener {

        /**
         * Receives true from updateSignInfo when notification is requested, and signFlag == 1 from
         * updateUserInfo.
         */
        void onSignStatusChanged(boolean isSign);

        /**
         * Fired only after onLanguageSelected has stored a language different from the current
         * one; applying it is left to the receiver.
         */
        void onLanguageChanged();
    }

    /**
     * Receives the adapter position of the tapped row; positions at or beyond the list size, or an
     * empty or null list, are ignored before any lookup.
     */
    private void onMenuItemClick(int position) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0 || adapter.getData().size() <= position) {
            return;
        }
        // Dispatches on the item's menu id, not its position, so the agent and non-agent lists in
        // refreshMenu can order rows differently and still reach the same screens.
        int menuId = ((MenuItem) adapter.getData().get(position)).getMenuId();
        switch (menuId) {
            case 0:
                //个人信息
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    openActivity(PersonalInfoActivity.class);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 1:
                //游戏记录
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    // Request code 3; a RESULT_OK return makes onActivityResult post
                    // ChangeMainTabEvent(1).
                    startActivityForResult(new Intent(requireContext(), GameRecordActivity.class), 3);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 2:
                //账户明细
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    // Logged-in users still need the free-trial flag cleared; with it set they get
                    // the trial-limit toast instead of the screen.
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(AccountDetailActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 3:
                //充值记录
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(RechargeRecordActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 4:
                //提现记录
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(CashRecordActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 5:
                //代理中心
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    openActivity(AgentCenterActivity.class);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 6:
                //游戏规则
                openActivity(GameRuleActivity.class);
                break;
            case 7:
                //投注设置
                openActivity(BetSetActivity.class);
                break;
            case 8:
                //彩金
                openActivity(RewardDetailActivity.class);
                break;
            case 9:
                //帮助中心
                openActivity(HelpCenterActivity.class);
                break;
            case 10:
                //消息通知
                Bundle bundle = new Bundle();
                // The notice count goes under "value" and the message count under "data", both
                // read from the presenter's current counters, which onChangeCountUsed lowers.
                bundle.putInt("value", presenter.getNoticeCount());
                bundle.putInt("data", presenter.getMessageCount());
                openActivityWithExtras(InfoNoticeActivity.class, bundle);
                break;
            case 11:
                // No screen is opened here; the presenter fetches the link and returns it through
                // openLink.
                presenter.requestServiceLink();
                break;
            case 12:
                //设置
                openActivity(SettingActivity.class);
                break;
            case 13:
                //个人报告
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        // Opened with an empty Bundle, not through openActivity.
                        openActivityWithExtras(PersonalReportActivity.class, new Bundle());
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 14:
                //礼物中心
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        // Request code 4; like code 3, a RESULT_OK return posts
                        // ChangeMainTabEvent(1).
                        startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
                        requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 15:
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        openActivity(CreditConversionActivity.class);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            // refreshMenu here only builds rows with ids 0, 1, 2, 3, 4, 5, 10 and 13; any id
            // without a case does nothing.
            default:
                break;
        }
    }

    /**
     * Subscribed in initView through RxView clicks with a one-second throttle; the Object
     * parameter and throws clause match that consumer signature. Runs the same token and trial
     * checks, then either prompts for a fund password or asks for withdraw types.
     */
    private void onBalanceClick(Object o) throws Exception {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                if (!AppConfig.FUND_PASSWORD_SET.load(requireContext())) {
                    // Type 1 makes the dialog's set button open FundPasswordActivity; after it
                    // returns OK, onActivityResult requests withdraw types, continuing the same
                    // flow.
                    showFundPasswordDialog(1, R.string.fund_password_set_tip, R.string.fund_password_set_quick);
                } else {
                    presenter.requestWithdrawTypes();
                }
            } else {
                ToastUtils.show(R.string.please_free_trial_limit, requireContext());
            }
        } else {
            ToastUtils.show(R.string.please_login, requireContext());
        }
    }

    /**
     * Built anew on each showLanguagePicker call; the confirm and cancel handlers assume it has
     * been shown.
     */
    private PickerView<CurrencyItem> languagePicker;

    /**
     * confirmSelection lets the picker hand the chosen option to its selection listener, then the
     * picker is closed.
     */
    private void onPickConfirm(View view) {
        languagePicker.confirmSelection();
        languagePicker.dismiss();
    }

    private void onPickCancel(View view) {
        languagePicker.dismiss();
    }

    /**
     * Guards with the same lastClickTime as the language switch, so a tap on either within one
     * second of the other is ignored. Example: first tap with lastClickTime 0 passes; a second tap
     * 400 ms later gives 400, not above 1000, so nothing happens and the dialog stays open.
     */
    private void onFundPasswordSetClick(int type, View view) {
        // 防止双击
        if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime > 1000)) {
            lastClickTime = System.currentTimeMillis();
            // type 1: 设置资金密码
            if (1 == type) {
                startActivityForResult(new Intent(requireContext(), FundPasswordActivity.class), 1);
                requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }

            // 关闭dialog
            if (fundDialog != null && fundDialog.isShowing()) {
                fundDialog.dismiss();
            }
        }
    }

    private void onFundPasswordPassClick(View view) {
        if (fundDialog != null && fundDialog.isShowing()) {
            fundDialog.dismiss();
        }
    }

    /**
     * Only the first wheel index `one` is used; `two` and `three` are ignored. A null list, an
     * index past its end or an item with no code returns at once.
     */
    private void onLanguageSelected(List<CurrencyItem> lanList, int one, int two, int three, View view) {
        if (lanList == null || lanList.size() <= one || lanList.get(one).getCode() == null) {
            return;
        }
        String locale = LocaleUtils.getLanguage(requireActivity());
        // Picking the language already in use stores nothing. Example: current "zh" and an item
        // code "zh-CN" match by prefix and return here.
        if (lanList.get(one).getCode().startsWith(locale)) {
            return;
        }
        // Currency, icon and code are written before the listener fires, so a receiver that
        // reloads reads the new values.
        AppConfig.LANGUAGE_CUR.put(lanList.get(one).getCur(), requireContext());
        AppConfig.LANGUAGE_ICON.put(lanList.get(one).getIcon(), requireContext());
        AppConfig.LANGUAGE.put(lanList.get(one).getCode(), requireContext());

        if (listener != null) {
            listener.onLanguageChanged();
        }
    }

    /**
     * Wires the custom picker layout: the view with id text_pick_option_confirm gets onPickConfirm
     * and the one with id text_pick_option_cancel gets onPickCancel, whatever the local names say.
     */
    private void bindPickerView(View view) {
        View divider = view.findViewById(R.id.pick_option_divider);
        divider.setBackgroundResource(R.color.white_ebebeb);
        TextView cancel = view.findViewById(R.id.text_pick_option_confirm);
        TextView submit = view.findViewById(R.id.text_pick_option_cancel);
        cancel.setOnClickListener(this::onPickConfirm);
        submit.setOnClickListener(this::onPickCancel);
    }

    /**
     * 显示设置资金密码对话框
     *
     * @param tip          操作类型
     * @param hintResource 第一行提示
     * @param btnResource  第二行提示
     */
    private void showFundPasswordDialog(int tip, int hintResource, int btnResource) {
        // A new dialog is built and shown on each call, and fundDialog is pointed at it, so the
        // set and skip handlers always close the latest one.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View customView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_fund_password, null);

        /* 提示 */
        TextView tip1 = customView.findViewById(R.id.text_dialog_fund_password_tip1);
        tip1.setText(hintResource);

        TextView tip2 = customView.findViewById(R.id.text_dialog_fund_password_tip2);
        tip2.setText(btnResource);

        /* 按钮 */
        Button set = customView.findViewById(R.id.btn_dialog_fund_password_set);
        set.setText(R.string.bind_bank_card_bind);
        // The lambda captures `tip`, which onFundPasswordSetClick reads as the type; only 1
        // launches the fund password screen.
        set.setOnClickListener(v -> onFundPasswordSetClick(tip, v));

        /* 跳过（关闭） */
        Button pass = customView.findViewById(R.id.btn_dialog_fund_password_pass);
        pass.setOnClickListener(this::onFundPasswordPassClick);

        builder.setView(customView);
        // Cancelable, so back or an outside tap closes it without going through either button.
        builder.setCancelable(true);
        fundDialog = builder.create();
        fundDialog.show();
    }

    /**
     * 当前语言的显示名称和图标
     */
    private Map<String, Object> getLanguageInfo(Context context) {
        // Every path, including unknown codes, puts both "name" and "logo", falling back to
        // English; initView relies on these two keys.
        String curLanguage = LocaleUtils.getLanguage(context);
        Map<String, Object> map = new HashMap<>();
        switch (curLanguage) {
            case "zh":
                map.put("name", "中文");
                map.put("logo", R.drawable.ic_language_zh);
                break;
            case "th":
                map.put("name", "ภาษาไทย");
                map.put("logo", R.drawable.ic_language_th);
                break;
            case "vi":
                map.put("name", "ViệtName");
                map.put("logo", R.drawable.ic_language_vi);
                break;
            case "in":
                map.put("name", "Indonesia");
                map.put("logo", R.drawable.ic_language_in);
                break;
            case "hi":
                map.put("name", "हिन्दी");
                map.put("logo", R.drawable.ic_language_hi);
                break;
            default:
                map.put("name", "English");
                map.put("logo", R.drawable.ic_language_en);
        }
        return map;
    }

    //显示已登录信息
    private void showLoggedInInfo(String loginCode, String balance) {
        // 切换登录/注册布局
        ViewUtils.setVisible(binding.groupLoginInfo, true);
        // Login info and the logged-out layout are swapped together so only one of them is
        // visible.
        ViewUtils.setVisible(binding.layoutPersonalCenterNologin, false);

        //账号
        binding.textPersonalUsername.setText(loginCode);

        // Account type "09" hides the balance group and leaves the balance text as it was; any
        // other type, including null, shows the passed balance string unchanged.
        if (!"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
            //余额
            ViewUtils.setVisible(binding.groupFreeTrail, true);
            binding.textPersonalBalance.setText(balance);
        } else {
            ViewUtils.setVisible(binding.groupFreeTrail, false);
        }
    }

    //显示未登录信息
    private void showLoggedOutInfo() {
        // 切换登录/注册布局
        ViewUtils.setVisible(binding.groupLoginInfo, false);
        // Only visibility changes here; onLogoutEvent clears the name and balance texts itself.
        ViewUtils.setVisible(binding.groupFreeTrail, false);
        ViewUtils.setVisible(binding.layoutPersonalCenterNologin, true);
    }

    @Override
    public void openLink(WebLinkModel data) {
        // An empty or null URL is skipped without feedback.
        if (!TextUtils.isEmpty(data.getUrl())) {
            KeyboardUtils.openUrl(requireActivity(), data.getUrl());
        }
    }

    /**
     * 更新签到显示
     * notifyToListener 是否通知监听者
     */
    @Override
    public void updateSignInfo(SignResult info, boolean notifyToListener) {

        // Puts the sign view into its signed style, matching the signed branch of updateUserInfo:
        // no right padding, transparent background, theme text color.
        binding.textPersonalSign.setPadding(ViewUtils.dpToPx(8, requireActivity()), ViewUtils.dpToPx(1, requireActivity()), 0, ViewUtils.dpToPx(1, requireActivity()));
        binding.textPersonalSign.setBackgroundResource(R.color.transparent);
        binding.textPersonalSign.setTextColor(KeyboardUtils.getThemeColor(requireContext()));
        // After this text replaces R.string.sign, onClick no longer calls presenter.sign, because
        // it compares the shown text with that string.
        binding.textPersonalSign.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.have_sign), info.getSignDay()));
        // Shows experience as value/next, for example "30/100", and the progress bar uses next as
        // its maximum so 30 fills 30%.
        binding.textPersonalContinueSign.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d/%d", info.getExperienceValue(), info.getExperienceNext()));
        binding.progressBarPersonalExperience.setMax(info.getExperienceNext());
        binding.progressBarPersonalExperience.setProgress(info.getExperienceValue());
        if (notifyToListener && listener != null) {
            listener.onSignStatusChanged(true);
        }
    }

    /**
     * Only the first row with menu id 10 gets the count, and only that row is redrawn.
     */
    @Override
    public void updateNoticeBadge(int count) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            MenuItem menuItem = adapter.getData().get(i);
            if (10 == menuItem.getMenuId()) {
                menuItem.setNum(count);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stored for reuse by onResume; the list chosen below depends on isAgentUser, not on this
     * flag.
     */
    private boolean showAgentMenu;

    /**
     * 刷新列表
     */
    public void refreshMenu(boolean showAgentMenu) {
        this.showAgentMenu = showAgentMenu;
        int[] titles, resIds, ids;

        if (isAgentUser) {
            titles = new int[]{
                    R.string.personal_personal_info,
                    R.string.personal_account_detail,
                    R.string.agent_personal_report,
                    R.string.agent_center,
                    R.string.personal_notice,
                    R.string.personal_game_record,
                    R.string.personal_recharge_record,
                    R.string.personal_cash_record,
            };
            //显示菜单的图标
            resIds = new int[]{
                    R.drawable.ic_personal_info_x,
                    R.drawable.ic_personal_account_detail_x,
                    R.drawable.ic_personal_cash_record_x,
                    R.drawable.ic_personal_agent_center_x,
                    R.drawable.ic_personal_notice_x,
                    R.drawable.ic_personal_game_record_x,
                    R.drawable.ic_personal_recharge_record_x,
                    R.drawable.ic_personal_report_x,
            };
            //跳转界面的id
            ids = new int[]{
                    0,
                    2,
                    13,
                    5,
                    10,
                    1,
                    3,
                    4,
            };
        } else {
            titles = new int[]{
                    R.string.personal_personal_info,
                    R.string.personal_account_detail,
                    R.string.agent_personal_report,
                    R.string.personal_notice,
                    R.string.personal_game_record,
                    R.string.personal_recharge_record,
                    R.string.personal_cash_record,
            };

            //显示菜单的图标
            resIds = new int[]{
                    R.drawable.ic_personal_info_x,
                    R.drawable.ic_personal_account_detail_x,
                    R.drawable.ic_personal_cash_record_x,
                    R.drawable.ic_personal_notice_x,
                    R.drawable.ic_personal_game_record_x,
                    R.drawable.ic_personal_recharge_record_x,
                    R.drawable.ic_personal_report_x,
            };
            //跳转界面的id
            ids = new int[]{
                    0,
                    2,
                    13,
                    10,
                    1,
                    3,
                    4,
            };
        }

        // Each loop step reads resIds and ids at the title's index, so all three arrays must keep
        // the same length and order or rows get the wrong icon or id, or an index error is thrown.
        List<MenuItem> temp = new ArrayList<>();
        int index = 0;
        for (int title : titles) {
            MenuItem item = new MenuItem();
            item.setMenuId(ids[index]);
            item.setImgResId(resIds[index]);
            item.setTextResId(title);
            // Only id 14 is marked big, and neither list here contains 14, so every current row is
            // normal size.
            item.setBig(14 == ids[index]);
            temp.add(item);
            index++;
        }
        // Without an adapter the built list is dropped; onResume rebuilds it on a later call.
        if (adapter != null) {
            adapter.setData(temp);
        }
    }

    //更新消息通知数
    public void onChangeCountUsed(BalanceEvent event) {
        // A null event changes nothing. Type "01,03" lowers the notice counter and type "03"
        // lowers the message counter by the event's change count.
        if (event != null) {
            if ("01,03".equals(event.getType())) {
                presenter.setNoticeCount(presenter.getNoticeCount() - event.getChangeCount());
            } else if ("03".equals(event.getType())) {
                presenter.setMessageCount(presenter.getMessageCount() - event.getChangeCount());
            }

            if (adapter == null || adapter.getData() == null) {
                return;
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                MenuItem menuItem = adapter.getData().get(i);
                // Only a positive badge on the first id-10 row is lowered. Example: badge 5 and
                // change count 2 shows 3.
                if (10 == menuItem.getMenuId() && menuItem.getNum() > 0) {
                    menuItem.setNum(menuItem.getNum() - event.getChangeCount());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    //更新余额显示
    public void updateBalanceText(BalanceChangeEvent event) {
        // Puts the stored currency symbol directly before the event's balance with no separator,
        // for example symbol "$" and balance "12.50" gives "$12.50".
        binding.textPersonalBalance.setText(
                String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        AppConfig.CURRENCY_SYMBOL.get(requireContext()),
                        event.getBalance()));
    }

    @Override
    public FragmentPersonalCenterBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passes false for attachToParent because the fragment's view is attached by the fragment
        // system, not by the inflater.
        return FragmentPersonalCenterBinding.inflate(inflater, container, false);
    }

    /**
     * Does nothing when logged out. Balance and user info are fetched only while needRefresh is
     * true, which updateUserInfo sets to false after the first reply.
     */
    public void refreshData(boolean forceUpdate) {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            //更新余额
            if (needRefresh && presenter != null) {
                presenter.refreshBalance(forceUpdate);//余额
                presenter.refreshUserInfo();
            }
            // 礼物个数
            if (giftCount > 0 && !ViewUtils.isVisible(binding.textPersonalGiftTip)) {
                presenter.syncGiftCount(giftCount);
            }
        }
    }

    public void requestPersonalRefresh() {
        // Forces a balance refresh for a logged-in user regardless of needRefresh, and fetches no
        // user info.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext())) && presenter != null) {
            presenter.refreshBalance(true);
        }
    }

    public void setListener(PersonalCenterListener listener) {
        this.listener = listener;
    }


    /**
     * A null event is ignored; otherwise the available gift count goes through the same badge
     * logic.
     */
    public void onGiftCountChanged(NoticeBadgeChangeEvent event) {
        if (event != null) {
            updateGiftBadge(event.getAvailableGiftCount());
        }
    }


    /**
     * Same display update as the presenter callback, without telling the listener the sign status
     * changed.
     */
    public void updateSignInfoSilently(SignResult userExpInfo) {
        updateSignInfo(userExpInfo, false);
    }


    @Override
    public void updateGiftBadge(int giftCount) {
        // Stores the count for refreshData first; zero or negative hides the badge. Example: 150
        // shows "99+" on the wider rounded-corner shape, 7 shows "7" on the round shape.
        this.giftCount = giftCount;
        //领取礼物的个数
        if (giftCount > 0) {
            // In the global locale the text is still updated but the badge is never made visible
            // here.
            if (!isGlobalLocale) {
                ViewUtils.setVisible(binding.textPersonalGiftTip, true);
            }
            if (giftCount > 99) {
                binding.textPersonalGiftTip.setText("99+");
                binding.textPersonalGiftTip.setBackgroundResource(R.drawable.shape_round_corner8_bg_05c3b5);
            } else {
                binding.textPersonalGiftTip.setText(String.valueOf(giftCount));
                binding.textPersonalGiftTip.setBackgroundResource(R.drawable.shape_round_bg_05c3b5);
            }
        } else {
            ViewUtils.setVisible(binding.textPersonalGiftTip, false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Read first because the layout branch below and updateGiftBadge depend on it.
        isGlobalLocale = FeatureUtil.isEnabled(requireContext());
        binding.tvPersonalCharge.setOnClickListener(this);
        binding.textPersonalCenterLogin.setOnClickListener(this);
        binding.textPersonalCenterRegister.setOnClickListener(this);
        binding.textPersonalSign.setOnClickListener(this);
        binding.imagePersonalLoginAvatar.setOnClickListener(this);
        binding.layoutPersonalBalance.setOnClickListener(this);
        binding.textPersonalBalance.setOnClickListener(this);
        binding.layoutPersonalContinueSign.setOnClickListener(this);
        binding.vSetting.setOnClickListener(this);
        binding.tvCreditConversion.setOnClickListener(this);
        binding.ivGiftCenterLeft.setOnClickListener(this);
        binding.ivGiftCenterRight.setOnClickListener(this);
        binding.localeText.setOnClickListener(this);
        binding.localeImage.setOnClickListener(this);
        binding.vGiftCenterGlobal.setOnClickListener(this);

        // 顶部留出状态栏高度
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.vTop.getLayoutParams();
        // The top view is pushed down by the status bar height so content starts below it; the
        // cast requires that view's parent to be a ConstraintLayout.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.vTop.setLayoutParams(layoutParams);

        //设置刷新
        needRefresh = true;
        // Login state comes from the stored token; the header shows the stored user code and
        // balance until the presenter replies.
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            //显示已登录信息
            showLoggedInInfo(AppConfig.USER_CODE.get(requireContext()), AppConfig.BALANCE.get(requireContext()));
        } else {
            //显示未登录信息
            showLoggedOutInfo();
        }

        //国际版布局
        if (isGlobalLocale) {
            // The global layout removes both gift groups and the charge and cash buttons, shows
            // the language switch and relabels credit conversion as its record screen.
            binding.giftGlobalGroup.setVisibility(View.GONE);
            binding.giftGroup.setVisibility(View.GONE);

            binding.tvPersonalCharge.setVisibility(View.GONE);
            binding.tvPersonalCash.setVisibility(View.GONE);

            binding.localeImage.setVisibility(View.VISIBLE);
            binding.localeText.setVisibility(View.VISIBLE);
            binding.tvCreditConversion.setText(getString(R.string.conversion_record));
        } else {
            // Outside the global locale the global gift group is INVISIBLE, not GONE, so it keeps
            // its space in the layout.
            binding.giftGlobalGroup.setVisibility(View.INVISIBLE);
            binding.giftGroup.setVisibility(View.VISIBLE);

            binding.tvPersonalCharge.setVisibility(View.VISIBLE);
            binding.tvPersonalCash.setVisibility(View.VISIBLE);

            binding.localeImage.setVisibility(View.GONE);
            binding.localeText.setVisibility(View.GONE);
        }

        // presenter初始化
        presenter = new PersonalPresenterImpl(requireContext(), this);

        //语言信息显示
        Map<String, Object> map = getLanguageInfo(requireActivity());
        // The language map always carries both keys, so both the name and the icon are applied; a
        // non-positive logo id is skipped.
        if (map.size() > 1) {
            if (map.get("name") != null) {
                String name = (String) map.get("name");
                if (!TextUtils.isEmpty(name)) {
                    binding.localeText.setText(name);
                }
            }

            if (map.get("logo") != null) {
                int logo = (int) map.get("logo");
                if (logo > 0) {
                    binding.localeImage.setImageResource(logo);
                }
            }
        }

        binding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new MenuAdapter();
        binding.recycler.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged badge updates redraw without the change
        // animation.
        if (binding.recycler.getItemAnimator() != null) {
            binding.recycler.getItemAnimator().setChangeDuration(0);
        }
        // Nested scrolling is off so the list scrolls with its parent layout instead of on its
        // own.
        binding.recycler.setNestedScrollingEnabled(false);
        adapter.setClickListener(this::onMenuItemClick);

        // 防止短时间多次点击
        RxView.clicks(binding.tvPersonalCash)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBalanceClick);
        //数据刷新
        refreshData(false);
    }

    @Override
    public void showLanguagePicker(List<CurrencyItem> languageData, int checkedIndex) {
        // The callback gets up to three wheel indexes; onLanguageSelected uses only the first with
        // the list captured here.
        PickerBuilder builder = new PickerBuilder(requireActivity(),
                (one, two, three, v) -> onLanguageSelected(languageData, one, two, three, v));
        builder.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.white_ebebeb));
        // 自定义布局
        builder.setLayoutRes(R.layout.pickerview_language_options, this::bindPickerView);
        builder.setCenterLabel(false);
        builder.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.white_ebebeb));
        // Attaching to the activity's content view lets the picker overlay the whole screen rather
        // than only this fragment.
        builder.setDecorView((ViewGroup) requireActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        // 选中项字体颜色
        builder.setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.red_e43d32));
        // title字体颜色
        builder.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        languagePicker = builder.build();
        // Data is set before the checked index so the preselection points into the loaded list.
        languagePicker.setPicker(languageData);
        languagePicker.setSelectOptions(checkedIndex);
        languagePicker.show();
    }

    /**
     * Asks at most once: the flag is saved after the first call whether or not permission was
     * granted, so later calls skip the prompt.
     */
    public void ensurePermission() {
        if (!AppConfig.PERMISSION_REQUESTED.load(requireContext())) {
            if (!PermissionUtils.hasPermission(requireContext())) {
                PermissionUtils.requestPermission(requireContext());
            }
            //只需请求一次
            AppConfig.PERMISSION_REQUESTED.save(Boolean.TRUE, requireContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 comes from the fund password screen; once a password is set, withdraw
            // types are requested to continue the withdraw flow.
            case 1: // 设置资金密码
            case 2:
                presenter.requestWithdrawTypes();
                break;
            case 3: // 游戏记录
            case 4: // 礼物
                // Both the game record and gift screens lead to the main tab switch event with
                // index 1, posted on the default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeMainTabEvent(1));
                break;
            case 5://余额宝详情
                openActivity(YuBaoInfoActivity.class);
                break;
            case 6://跳转借钱页面
                Bundle bundle = new Bundle();
                // Passes the stored JIEBEI_FLAG value under "type".
                bundle.putBoolean("type", AppConfig.JIEBEI_FLAG.load(requireContext()));
                openActivityWithExtras(BorrowActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id for the views registered in initView.
        if (v.getId() == R.id.tv_personal_charge) {
            //充值
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    //跳转充值界面
                    openActivity(ChargeTypeActivity.class);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.text_personal_center_login) {
            //登录
            openActivity(LoginActivity.class);
        } else if (v.getId() == R.id.text_personal_center_register) {
            //注册
            openActivity(RegisterActivity.class);
        } else if (v.getId() == R.id.text_personal_sign) {
            //签到
            if (getString(R.string.sign).equals(binding.textPersonalSign.getText().toString())) {
                presenter.sign();
            }
        } else if (v.getId() == R.id.image_personal_login_avatar) {
            //选择用户头像
            openActivity(ChangeUserIconActivity.class);
        } else if (v.getId() == R.id.layout_personal_balance || v.getId() == R.id.text_personal_balance) {
            //刷新余额
            presenter.refreshBalance(true);//更新余额
            presenter.refreshUserInfo();
        } else if (v.getId() == R.id.layout_personal_continue_sign) {
            // 签到说明
            InfoDialogFragment f;
            // Uses the same feature check as isGlobalLocale to pick the explanation text.
            if (FeatureUtil.isEnabled(requireContext())) {
                f = InfoDialogFragment.newSimpleInstance(getString(R.string.sign_explain),
                        getString(R.string.sign_explain_tip_global), false);
            } else {
                f = InfoDialogFragment.newSimpleInstance(getString(R.string.sign_explain),
                        getString(R.string.sign_explain_tip), false);
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(f, "tg_personal_center_sign");
            // commitAllowingStateLoss avoids an exception when the tap lands after state was
            // saved, at the cost of possibly losing the dialog.
            transaction.commitAllowingStateLoss();
        } else if (v.getId() == R.id.v_setting) {
            // 设置
            openActivity(SettingActivity.class);
        } else if (v.getId() == R.id.tv_credit_conversion) {
            // 额度转换
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    // In the global locale this opens the conversion record; otherwise
                    // CreditConversionActivity opens with "type" true, unlike menu id 15, which
                    // opens it without extras.
                    if (isGlobalLocale) {
                        openActivity(CreditConversionRecordActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("type", true);
                        openActivityWithExtras(CreditConversionActivity.class, bundle);
                    }
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.iv_gift_center_left
                || v.getId() == R.id.iv_gift_center_right
                || v.getId() == R.id.v_gift_center_global) {
            // 领取礼物
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    startActivityForResult(new Intent(requireContext(), GiftActivity.class), 4);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (v.getId() == R.id.localeText || v.getId() == R.id.localeImage) {
            //语系转化
            if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime > 1000)) {
                lastClickTime = System.currentTimeMillis();
                //切换语言
                presenter.requestLanguages(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release what it holds once the view is gone.
        presenter.onDestroy();
    }

    /**
     * 登录后刷新显示
     *
     * @param event 登录事件
     */
    public void onLoginEvent(LoginEvent event) {
        //显示已登录信息
        showLoggedInInfo(event.getUserCode(), NumberFormatUtils.format(event.getBalance()));
        // The event's balance is formatted before display, then a forced refresh fetches data
        // because needRefresh is true after logout or view creation.
        refreshData(true);
    }

    //监听退出事件
    public void onLogoutEvent(LogoutEvent event) {
        //显示未登录信息
        showLoggedOutInfo();
        // Clears the texts that showLoggedOutInfo leaves in place, and re-arms needRefresh for the
        // next login.
        binding.textPersonalUsername.setText("");
        binding.textPersonalBalance.setText("");
        needRefresh = true;
        // 设置未读消息为空
        updateNoticeBadge(0);
        // Drops the agent rebate display that updateUserInfo may have set on the adapter.
        adapter.resetRebate();
    }

    public void onVisibilityChanged(boolean isLogin, boolean isUserVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume reads the account type, where "10" sets isAgentUser, and builds the
        // menu; later resumes rebuild only when that status has flipped.
        if (!isInitialized) {
            isInitialized = true;
            //是否是代理用户
            isAgentUser = "10".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()));
            // 初始化菜单
            refreshMenu(showAgentMenu);
        } else {
            // Example: a user who was non-agent and now has type "10" gets the eight-row list; an
            // unchanged status skips the rebuild.
            if ("10".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {//代理用户
                if (!isAgentUser) {
                    isAgentUser = true;
                    //代理用户
                    refreshMenu(showAgentMenu);
                }
            } else {//非代理用户
                if (isAgentUser) {
                    isAgentUser = false;
                    //非代理用户
                    refreshMenu(showAgentMenu);
                }
            }
        }

        // 加载头像
        ImageLoader.loadImage(binding.imagePersonalLoginAvatar, AppConfig.AVATAR_URL.get(requireContext()), R.drawable.ic_user_man, requireContext());
    }

    /**
     * 刷新用户信息（余额、签到、等级）
     *
     * @param balance 余额信息
     */
    @Override
    public void updateUserInfo(BalanceInfo balance) {
        //签到状态(1:已签到)
        if (listener != null) {
            // A sign flag of 1 is reported as signed; any other value as not signed.
            listener.onSignStatusChanged(1 == balance.getSignFlag());
        }

        // 更新礼物个数
        updateGiftBadge(balance.getUngetTotal());

        //  设置更新余额
        needRefresh = false;
        // 显示金额布局
        ViewUtils.setVisible(binding.groupFreeTrail, !"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext())));
        //显示金额
        binding.textPersonalBalance.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                AppConfig.CURRENCY_SYMBOL.get(requireContext()), NumberFormatUtils.format(balance.getBalance())));
        //加载用户等级图标
        ImageLoader.loadImageWithoutPlaceholder(binding.imageUserLevelIcon, balance.getUserLevelIcon(), requireContext());
        if (adapter != null) {
            // 更新菜单中代理的组别和返水
            if (AppConfig.ACCOUNT_TYPE.get(requireContext()).equals("10")) {
                adapter.setShowRebate(true);
                float rebate = balance.getBonusGroupRebate() * 100;
                adapter.setRebateValue(rebate);
                adapter.setRebateText(balance.getBonusGroupName());
                // The whole list is redrawn only in this branch; the other branch turns the rebate
                // off without a redraw call here.
                adapter.notifyDataSetChanged();
            } else {
                adapter.setShowRebate(false);
            }
        }

        //签到有礼
        binding.textPersonalContinueSign.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d/%d", balance.getExperienceValue(), balance.getExperienceNext()));
        binding.progressBarPersonalExperience.setMax(balance.getExperienceNext());
        binding.progressBarPersonalExperience.setProgress(balance.getExperienceValue());
        //签到文字
        if (1 == balance.getSignFlag()) {
            binding.textPersonalSign.setPadding(ViewUtils.dpToPx(8, requireActivity()), ViewUtils.dpToPx(1, requireActivity()), 0, ViewUtils.dpToPx(1, requireActivity()));
            binding.textPersonalSign.setBackgroundResource(R.color.transparent);
            binding.textPersonalSign.setTextColor(KeyboardUtils.getThemeColor(requireContext()));
            //已签到天数
            binding.textPersonalSign.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.have_sign), balance.getSignDay()));
        } else {
            binding.textPersonalSign.setPadding(ViewUtils.dpToPx(8, requireActivity()), ViewUtils.dpToPx(1, requireActivity()), ViewUtils.dpToPx(8, requireActivity()), ViewUtils.dpToPx(1, requireActivity()));
            binding.textPersonalSign.setBackgroundResource(R.drawable.btns_selector_x);
            binding.textPersonalSign.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            binding.textPersonalSign.setText(R.string.sign);
        }
    }

    @Override
    public void onWithdrawClick(String digital, String debit, String ali, String upi) {
        // Each argument counts as enabled only when it equals "1". Exactly one enabled method
        // opens its screen directly: upi only gives WithdrawActivity with "00", digital only
        // WithdrawDigitalActivity with "03", debit only "01", ali only "02".
        Bundle bundle = new Bundle();
        if ("1".equals(upi) && !"1".equals(debit) && !"1".equals(ali) && !"1".equals(digital)) {
            bundle.putString("type", "00");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(upi) && !"1".equals(debit) && !"1".equals(ali) && "1".equals(digital)) {
            bundle.putString("type", "03");
            openActivityWithExtras(WithdrawDigitalActivity.class, bundle);
        } else if (!"1".equals(upi) && "1".equals(debit) && !"1".equals(ali) && !"1".equals(digital)) {
            bundle.putString("type", "01");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(upi) && !"1".equals(debit) && "1".equals(ali) && !"1".equals(digital)) {
            bundle.putString("type", "02");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else {
            // None or several enabled falls through here, passing all four raw values under the
            // keys shown so WithdrawTypeActivity can offer a choice.
            bundle.putString("is_bank", upi);
            bundle.putString("is_wechat", debit);
            bundle.putString("is_alipay", ali);
            bundle.putString("is_digital", digital);
            openActivityWithExtras(WithdrawTypeActivity.class, bundle);
        }
    }
}
