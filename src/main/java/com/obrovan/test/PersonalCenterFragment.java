/*
 * Runs a personal-center screen. Its header switches between logged-in and logged-out layouts
 * using values stored in AppConfig, and a three-column menu grid routes taps to other activities
 * by menu id. Balance, sign-in, experience, rebate and gift-badge data come back through the
 * PersonalCenterView overrides and are drawn into the header and grid. initView creates the
 * presenter and menu adapter that most other methods use. onResume fills the menu and refills it
 * only when the account-type "10" status changes. Fields such as needsInfoRefresh, giftCount and
 * the two banner flags carry state between event handlers, refresh calls and layout passes.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.alpha.book.widget.GridDividerItemDecoration;
import com.alpha.common.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.alpha.common.ui.activity.agentCenter.report.PersonalReportActivity;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Header views and buttons share the single onClick below, which dispatches on view id. Menu grid
 * taps arrive separately through onMenuItemClick, and withdraw taps arrive through the throttled
 * RxView stream set up in initView.
 */
public class PersonalCenterFragment extends BaseBindingFragment<PersonalCenterBinding> implements PersonalCenterView, View.OnClickListener {

    /**
     * Created in initView and released in onDestroyView. Methods that call it without a null check
     * (menu taps, onClick, onActivityResult, updateChangeCount) rely on initView having already
     * run for the current view.
     */
    private PersonalPresenter presenter;

    /**
     * Adapter for the three-column menu grid. The two load methods replace its whole item list,
     * while the badge methods edit one item in place and notify only that position.
     */
    private MenuAdapter menuAdapter;

    /**
     * Set by the first onResume so the menu is built once; later resumes rebuild it only when the
     * account-type "10" status no longer matches isAlternateUser.
     */
    private boolean initialized = false;
    /**
     * True when the stored account type is "10". It selects the menu variants that add the
     * agent-center entry, id 5.
     */
    private boolean isAlternateUser;

    /**
     * Holds the last value passed to either load method, starting at false. onResume passes it
     * back in, so a rebuild keeps the credit-conversion entry (id 15) on or off as it was.
     */
    private boolean showBalance;

    /**
     * Latest available-gift count, kept so refreshPersonalData can retry the badge when
     * updateGiftBadge could not place it.
     */
    private int giftCount;
    /**
     * Banner flags kept from the last updateBannerVisibility call, so showLoggedInState and
     * showLoggedOutState can reapply them without being passed them again.
     */
    private boolean hasTopBanner;
    private boolean hasSecondBanner;

    /**
     * When true, refreshPersonalData requests balance and user info. updateUserInfo clears it, and
     * initView and onLogoutEvent set it again. One successful user-info response therefore
     * suppresses repeat requests until the next view or the next logout.
     */
    private boolean needsInfoRefresh = true;
    /**
     * Most recent fund-password dialog. Each show call builds a new dialog and overwrites this
     * field, and both dialog buttons dismiss through it.
     */
    private AlertDialog fundPasswordDialog;
    /**
     * Time in ms of the last accepted tap on the dialog's set button; 0 means no tap has been
     * accepted yet.
     */
    private long lastDialogClickTime;
    /**
     * Optional callback, set through setSignListener, that is told whether the user counts as
     * signed in for the day.
     */
    private SignStatusListener listener;

    /**
     * Receives true or false from updateUserInfo's sign flag, and true after a sign result when
     * updateStatus is set.
     */
    public interface SignStatusListener {
        void onSignStatusChanged(boolean signed);
    }

    /**
     * Dispatches a grid tap by the item's menu id rather than its position, so the same id behaves
     * alike in every menu layout. An out-of-range position is dropped: with nine items, position 9
     * meets size <= position and the method returns.
     */
    private void onMenuItemClick(int position) {
        if (menuAdapter == null || menuAdapter.getData() == null || menuAdapter.getData().size() <= 0 || menuAdapter.getData().size() <= position) {
            return;
        }
        // The ids fall into three gates. Ids 6 to 12 open directly. Ids 0, 1 and 5 need a
        // non-empty stored token. Ids 2, 3, 4, 13, 14 and 15 also need the free-trial flag to be
        // false, or a free-trial toast is shown.
        switch (menuAdapter.getData().get(position).getMenuId()) {
            case 0:
                // 个人信息
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    openActivity(PersonalInfoActivity.class);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 1:
                // 游戏记录
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    // Started with request code 3 so onActivityResult can switch the main tab on
                    // RESULT_OK; the slide transition is applied right after the start call.
                    startActivityForResult(new Intent(requireContext(), GameRecordActivity.class), 3);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 2:
                // 账户明细
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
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
                // 充值记录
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
                // 提现记录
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
                // 代理中心
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    openActivity(AgentCenterActivity.class);
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 6:
                // 游戏规则
                openActivity(GameRuleActivity.class);
                break;
            case 7:
                // 游戏设置
                openActivity(BetSetActivity.class);
                break;
            case 8:
                // 奖金明细
                openActivity(RewardDetailActivity.class);
                break;
            case 9:
                // 帮助中心
                openActivity(HelpCenterActivity.class);
                break;
            case 10:
                // 消息中心
                Bundle infoNoticeParams = new Bundle();
                // Passes the presenter's current notice and message counts under the keys "value"
                // and "data".
                infoNoticeParams.putInt("value", presenter.getNoticeCount());
                infoNoticeParams.putInt("data", presenter.getMessageCount());
                openActivityWithExtras(InfoNoticeActivity.class, infoNoticeParams);
                break;
            case 11:
                // 在線客服
                presenter.requestServiceLink();
                break;
            case 12:
                // 設置
                openActivity(SettingActivity.class);
                break;
            case 13:
                // 个人报表
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        Bundle reportParams = new Bundle();
                        // The report screen is opened with an empty extras bundle.
                        openActivityWithExtras(PersonalReportActivity.class, reportParams);
                    } else {
                        ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                    }
                } else {
                    ToastUtils.show(R.string.please_login, requireContext());
                }
                break;
            case 14:
                // 礼物
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                    if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                        // Request code 4 shares the onActivityResult branch of code 3, so
                        // returning with RESULT_OK also switches the main tab.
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
                // 积分兑换额度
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
            default:
                break;
        }
    }

    /**
     * Subscribed as the RxView click consumer, so the Object argument is the click emission. It is
     * declared throws Exception to fit that consumer signature. It applies the same token and
     * free-trial gates as the money menu items.
     */
    private void checkFundPassword(Object object) throws Exception {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                // With no fund password set, the dialog is shown with status 1, so its set button
                // opens FundPasswordActivity. Otherwise the withdraw types are requested at once.
                // After a password is set, onActivityResult code 1 requests them as well.
                if (!AppConfig.FUND_PASSWORD_SET.load(requireContext())) {
                    // 请设置资金密码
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

    private void onFundPasswordSetClick(int fundPasswordStatus, View view) {
        // Debounces the dialog's set button to one tap per second. Taps at 5000 and 5600 ms keep
        // only the first, while a tap at 6100 ms passes because 1100 > 1000. The zero check lets
        // the very first tap through.
        if (lastDialogClickTime == 0 || System.currentTimeMillis() - lastDialogClickTime > 1000) {
            lastDialogClickTime = System.currentTimeMillis();
            // Only status 1 opens the password screen, with request code 1. Any tap that passes
            // the debounce also closes the dialog.
            if (1 == fundPasswordStatus) {
                startActivityForResult(new Intent(requireContext(), FundPasswordActivity.class), 1);
                requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
            if (fundPasswordDialog != null && fundPasswordDialog.isShowing()) {
                fundPasswordDialog.dismiss();
            }
        }
    }

    private void onFundPasswordPassClick(View view) {
        // Closes the dialog only if it is still showing, so a second tap after dismissal does
        // nothing.
        if (fundPasswordDialog != null && fundPasswordDialog.isShowing()) {
            fundPasswordDialog.dismiss();
        }
    }

    /**
     * Inflates the dialog layout with a null parent, fills both tip texts from the given string
     * ids, and wires the two buttons. The set button's label is always replaced with
     * bind_bank_card_bind, whatever actionResId holds.
     */
    private void showFundPasswordDialog(int fundPasswordStatus, int messageResId, int actionResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_fund_password, null);
        ((TextView) view.findViewById(R.id.text_dialog_fund_password_tip1)).setText(messageResId);
        ((TextView) view.findViewById(R.id.text_dialog_fund_password_tip2)).setText(actionResId);
        Button setButton = view.findViewById(R.id.btn_dialog_fund_password_set);
        setButton.setText(R.string.bind_bank_card_bind);
        setButton.setOnClickListener(view1 -> onFundPasswordSetClick(fundPasswordStatus, view1));
        View passButton = view.findViewById(R.id.btn_dialog_fund_password_pass);
        passButton.setOnClickListener(view1 -> onFundPasswordPassClick(view1));
        builder.setView(view);
        // The dialog can also be closed by back or an outside tap, which bypasses both button
        // handlers.
        builder.setCancelable(true);
        // The dialog is stored in the field before it is shown, so the button handlers can find
        // and dismiss it.
        fundPasswordDialog = builder.create();
        fundPasswordDialog.show();
    }

    private void showLoggedInState(String str, String str2) {
        // Switches the header to the logged-in layout, with str as the user code and str2 as the
        // balance text. Banner visibility is reapplied first from the stored flags, because
        // updateBannerVisibility also checks the token.
        updateBannerVisibility(hasTopBanner, hasSecondBanner);
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalLoggedIn, true);
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalLoggedOut, false);
        ((PersonalCenterBinding) binding).textPersonalUserCode.setText(str);
        // Account type "09" hides the funds row, experience bar and sign views and shows only a
        // free-trial balance prefixed by the currency symbol: symbol "$" with str2 "12.50" reads
        // "$12.50". Other types show str2 without a prefix in the balance text.
        if (!"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalFunds, true);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).progressPersonalExperience, true);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalSign, true);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalContinueSign, true);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalFreeTrialBalance, false);
            ((PersonalCenterBinding) binding).textPersonalBalance.setText(str2);
        } else {
            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalFunds, false);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).progressPersonalExperience, false);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalSign, false);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalContinueSign, false);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalFreeTrialBalance, true);
            ((PersonalCenterBinding) binding).textPersonalFreeTrialBalance.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), str2));
        }
    }

    private void showLoggedOutState() {
        // When both banners are on, the menu is pushed down 8 dp because the banner block is
        // hidden below. updateBannerVisibility sets the margin back to 0 when it shows the banner
        // again.
        if (hasTopBanner && hasSecondBanner) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutParams();
            params.setMargins(0, ViewUtils.dpToPx(8.0f, requireContext()), 0, 0);
            ((PersonalCenterBinding) binding).recyclerPersonalMenu.setLayoutParams(params);
        }
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalLoggedIn, false);
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalFunds, false);
        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutPersonalLoggedOut, true);
        // A zero count hides the gift badge and also stores 0 in giftCount.
        updateGiftBadge(0);
    }

    @Override
    public void openLink(WebLinkModel rp) {
        // A null or empty URL is ignored.
        if (!TextUtils.isEmpty(rp.getUrl())) {
            KeyboardUtils.openUrl(requireActivity(), rp.getUrl());
        }
    }

    /**
     * 绑定全部菜单项
     */
    public void loadFullMenuItems(boolean showBalance) {
        // Builds the full menu from three parallel arrays: titles, icons and menu ids, matched by
        // index. The branches vary by isAlternateUser, which adds agent center (id 5), and by
        // showBalance, which adds credit conversion (id 15). The four branches give 15, 14, 14 or
        // 13 items.
        int[] titleRes;
        int[] iconRes;
        int[] menuIds;
        this.showBalance = showBalance;

        if (isAlternateUser) {
            if (showBalance) {
                // Index 4 is the gift entry (id 14), drawn as a big cell with its icon and title.
                titleRes = new int[]{
                        R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.agent_center,
                        R.string.personal_notice,
                        R.string.title_credit_conversion,
                        R.string.personal_game_rule,
                        R.string.personal_setting,
                        R.string.personal_help_center,
                        R.string.home_menu_online_service,
                        R.string.title_setting
                };
                iconRes = new int[]{
                        R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_agent_center,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_credit_conversion, // 积分兑换额度
                        R.drawable.ic_personal_game_rule,
                        R.drawable.ic_personal_setting,
                        R.drawable.ic_personal_help_center,
                        R.drawable.ic_personal_online_service,
                        R.drawable.ic_setting
                };
                // Each id maps its index to an onMenuItemClick case. Here index 4 is id 14 (gift)
                // and index 9 is id 15 (credit conversion), matching the title and icon at the
                // same index.
                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 5, 10, 15, 6, 7, 9, 11, 12};
            } else {
                titleRes = new int[]{
                        R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.agent_center,
                        R.string.personal_notice,
                        R.string.personal_game_rule,
                        R.string.personal_setting,
                        R.string.personal_help_center,
                        R.string.home_menu_online_service,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_agent_center,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_game_rule,
                        R.drawable.ic_personal_setting,
                        R.drawable.ic_personal_help_center,
                        R.drawable.ic_personal_online_service,
                        R.drawable.ic_setting
                };

                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 5, 10, 6, 7, 9, 11, 12};
            }
        } else {
            if (showBalance) {
                titleRes = new int[]{
                        R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.personal_notice,
                        R.string.title_credit_conversion,
                        R.string.personal_game_rule,
                        R.string.personal_setting,
                        R.string.personal_help_center,
                        R.string.home_menu_online_service,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_credit_conversion,// 积分兑换额度
                        R.drawable.ic_personal_game_rule,
                        R.drawable.ic_personal_setting,
                        R.drawable.ic_personal_help_center,
                        R.drawable.ic_personal_online_service,
                        R.drawable.ic_setting
                };
                // Without the agent center, everything after index 6 shifts up one place; the ids
                // shift with it, so taps still land on the right case.
                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 10, 15, 6, 7, 9, 11, 12};
            } else {
                titleRes = new int[]{R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.personal_notice,
                        R.string.personal_game_rule,
                        R.string.personal_setting,
                        R.string.personal_help_center,
                        R.string.home_menu_online_service,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_game_rule,
                        R.drawable.ic_personal_setting,
                        R.drawable.ic_personal_help_center,
                        R.drawable.ic_personal_online_service,
                        R.drawable.ic_setting
                };

                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 10, 6, 7, 9, 11, 12};
            }
        }

        // The loop walks titleRes and indexes the other two arrays with index2. An icon or id
        // array shorter than the title array would throw, so all three must be edited together in
        // every branch.
        List<MenuItem> list = new ArrayList<>();
        int index2 = 0;
        for (int title : titleRes) {
            MenuItem item = new MenuItem();
            item.setMenuId(menuIds[index2]);
            // 15: 积分兑换额度
            if (15 == menuIds[index2]) {
                item.setTagImgResId(R.drawable.ic_personal_credit_conversion_tag);
            }
            item.setImgResId(iconRes[index2]);
            item.setTextResId(title);
            // 14: 礼物
            item.setBig(14 == menuIds[index2]);
            list.add(item);
            index2++;
        }
        // With no adapter yet, the built list is discarded; showBalance is still stored.
        if (menuAdapter != null) {
            menuAdapter.setData(list);
        }
    }

    /**
     * 绑定精简菜单项
     */
    public void loadCompactMenuItems(boolean showBalance) {
        // Compact-mode counterpart of loadFullMenuItems. It has the same four branches and the
        // same order, but drops ids 6, 7, 9 and 11, giving 11, 10, 10 or 9 items.
        int[] titleRes;
        int[] iconRes;
        int[] menuIds;

        this.showBalance = showBalance;

        if (isAlternateUser) {
            if (showBalance) {
                titleRes = new int[]{
                        R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.agent_center,
                        R.string.personal_notice,
                        R.string.title_credit_conversion,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_agent_center,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_credit_conversion, // 积分兑换额度
                        R.drawable.ic_setting
                };
                // Example of the compact list: the gift (14) stays at index 4 and settings (12) is
                // always last.
                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 5, 10, 15, 12};
            } else {
                titleRes = new int[]{R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.agent_center,
                        R.string.personal_notice,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_agent_center,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_setting
                };

                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 5, 10, 12};
            }
        } else {
            if (showBalance) {
                titleRes = new int[]{R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.personal_notice,
                        R.string.title_credit_conversion,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_personal_credit_conversion,// 积分兑换额度
                        R.drawable.ic_setting
                };
                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 10, 15, 12};
            } else {
                titleRes = new int[]{R.string.personal_personal_info,
                        R.string.personal_game_record,
                        R.string.personal_account_detail,
                        R.string.personal_recharge_record,
                        R.string.label_gift_center,
                        R.string.personal_cash_record,
                        R.string.agent_personal_report,
                        R.string.personal_notice,
                        R.string.title_setting
                };
                iconRes = new int[]{R.drawable.ic_personal_info,
                        R.drawable.ic_personal_record,
                        R.drawable.ic_personal_account_detail,
                        R.drawable.ic_personal_recharge_record,
                        R.drawable.ic_personal_gift,
                        R.drawable.ic_personal_cash_record,
                        R.drawable.ic_personal_report,
                        R.drawable.ic_personal_notice,
                        R.drawable.ic_setting
                };

                menuIds = new int[]{0, 1, 2, 3, 14, 4, 13, 10, 12};
            }
        }


        // Same item build as in the full menu, so the three arrays must stay index-aligned here
        // too.
        List<MenuItem> list = new ArrayList<>();
        int index2 = 0;
        for (int title : titleRes) {
            MenuItem item = new MenuItem();
            item.setMenuId(menuIds[index2]);
            // 15: 积分兑换额度
            if (15 == menuIds[index2]) {
                item.setTagImgResId(R.drawable.ic_personal_credit_conversion_tag);

            }
            item.setImgResId(iconRes[index2]);
            item.setTextResId(title);
            // 14: 礼物
            item.setBig(14 == menuIds[index2]);
            list.add(item);
            index2++;
        }
        if (menuAdapter != null) {
            menuAdapter.setData(list);
        }
    }

    /**
     * Lowers cached counts after items are read. Type "01,03", matched as one whole string, lowers
     * the notice count by changeCount; type "03" lowers the message count. A null event does
     * nothing.
     */
    public void updateChangeCount(BalanceEvent event) {
        if (event != null) {
            if ("01,03".equals(event.getType())) {
                presenter.setNoticeCount(presenter.getNoticeCount() - event.getChangeCount());
            } else if ("03".equals(event.getType())) {
                presenter.setMessageCount(presenter.getMessageCount() - event.getChangeCount());
            }
            // Only the first id-10 item is touched, and only while its shown number is above zero.
            // For example, 5 with changeCount 2 becomes 3.
            if (menuAdapter != null && menuAdapter.getData() != null) {
                int index = 0;
                for (MenuItem item : menuAdapter.getData()) {
                    if (10 == item.getMenuId() && item.getNum() > 0) {
                        item.setNum(item.getNum() - event.getChangeCount());
                        menuAdapter.notifyItemChanged(index);
                        break;
                    }
                    ++index;
                }
            }
        }
    }

    /**
     * Shows the signed state from a sign result: a white-border background, theme-coloured text,
     * and have_sign formatted with the sign-day count. Experience reads value/next, e.g. 30/100,
     * with a bar of max 100 and progress 30.
     */
    @Override
    public void updateSignInfo(SignResult model, boolean updateStatus) {
        ((PersonalCenterBinding) binding).
                textPersonalSign.setBackgroundResource(R.drawable.shape_round_border_white);
        ((PersonalCenterBinding) binding).
                textPersonalSign.setTextColor(KeyboardUtils.getThemeColor(requireActivity()));
        ((PersonalCenterBinding) binding).textPersonalSign.
                setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        getString(R.string.have_sign), model.getSignDay())
                );
        ((PersonalCenterBinding) binding).textPersonalExperience.
                setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        "%d/%d", model.getExperienceValue(), model.getExperienceNext())
                );
        ((PersonalCenterBinding) binding).progressPersonalExperience
                .setMax(model.getExperienceNext());
        ((PersonalCenterBinding) binding).progressPersonalExperience.setProgress(model.getExperienceValue());
        // The listener hears true only when updateStatus is set; onSignInfoUpdated passes false.
        if (updateStatus) {
            if (listener != null) {
                listener.onSignStatusChanged(true);
            }
        }
    }

    /**
     * Puts the event's balance string into the plain balance text. For account type "09" it goes
     * into the free-trial text after the currency symbol instead, matching showLoggedInState.
     */
    public void showBalanceText(final BalanceChangeEvent event) {
        if (!"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
            ((PersonalCenterBinding) binding).textPersonalBalance.setText(event.getBalance());
        } else {
            ((PersonalCenterBinding) binding).textPersonalFreeTrialBalance.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), event.getBalance()));
        }
    }

    @Override
    public PersonalCenterBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false for attachToParent leaves attaching the root view to the fragment
        // machinery.
        return PersonalCenterBinding.inflate(inflater, container, false);
    }

    /**
     * Does nothing without a stored token. Balance and user info are requested only while
     * needsInfoRefresh is true and the presenter exists.
     */
    public void refreshPersonalData(boolean updateStatus) {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (needsInfoRefresh) {
                if (presenter != null) {
                    presenter.refreshBalance(updateStatus);
                    presenter.refreshUserInfo();
                }
            }
            // A positive giftCount whose badge is not visible is handed to the presenter again.
            // This pairs with updateGiftBadge, which leaves the badge hidden when the grid has no
            // sized first child.
            if (giftCount > 0) {
                if (!ViewUtils.isVisible(((PersonalCenterBinding) binding).textPersonalGiftAvailable)) {
                    presenter.syncGiftCount(giftCount);
                }
            }
        }
    }

    /**
     * Sets the message-center item (id 10) to count and refreshes only that cell; only the first
     * id-10 item is changed.
     */
    @Override
    public void updateNoticeBadge(int count) {
        if (menuAdapter != null && menuAdapter.getData() != null) {
            int index = 0;
            for (MenuItem item : menuAdapter.getData()) {
                if (10 == item.getMenuId()) {
                    item.setNum(count);
                    menuAdapter.notifyItemChanged(index);
                    break;
                }
                ++index;
            }
        }
    }

    /**
     * Requests the balance with updateStatus true when a token is stored; it is skipped before
     * initView has created the presenter.
     */
    public void requestUserInfo() {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            if (presenter != null) {
                presenter.refreshBalance(true);
            }
        }
    }

    public void setSignListener(SignStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Stores both flags, then sets the two banner views. Compact mode, no stored token and account
     * type "09" each hide both views.
     */
    public void updateBannerVisibility(boolean hasTopBanner, boolean hasSecondBanner) {
        this.hasTopBanner = hasTopBanner;
        this.hasSecondBanner = hasSecondBanner;
        if (DeviceUtils2.isCompactMode(requireContext())) {
            ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, false);
            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
        } else {
            if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, false);
                ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
            } else {
                if (!"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
                    // For other accounts: top only shows llYubaoEnter and hides the banner; both
                    // shows layoutYubaoBanner; neither hides both. Top false with second true
                    // matches no branch and leaves the views as they were.
                    if (hasTopBanner) {
                        if (!hasSecondBanner) {
                            ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
                            ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, true);
                        }
                    }

                    if (hasTopBanner && hasSecondBanner) {
                        ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, false);
                        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, true);
                        // Clears the 8 dp top margin that showLoggedOutState adds when both
                        // banners exist.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        ((PersonalCenterBinding) binding).recyclerPersonalMenu.setLayoutParams(params);
                    }
                    if (!hasTopBanner && !hasSecondBanner) {
                        ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, false);
                        ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
                    }
                } else {
                    ViewUtils.setVisible(((PersonalCenterBinding) binding).llYubaoEnter, false);
                    ViewUtils.setVisible(((PersonalCenterBinding) binding).layoutYubaoBanner, false);
                }
            }
        }
    }

    /**
     * Null events are ignored.
     */
    public void onGiftCountEvent(NoticeBadgeChangeEvent event) {
        if (event != null) {
            updateGiftBadge(event.getAvailableGiftCount());
        }
    }

    public void onSignInfoUpdated(SignResult info) {
        // 更新签到信息
        updateSignInfo(info, false);
    }

    /**
     * Stores the count, then places the badge only if the grid's first child has been laid out
     * with a non-zero size. Otherwise the badge becomes INVISIBLE, which refreshPersonalData
     * checks later.
     */
    @Override
    public void updateGiftBadge(int availableGiftCount) {
        giftCount = availableGiftCount;
        if (giftCount > 0 && ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager() != null && ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().
                getChildCount() > 0 && ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().getChildAt(0) != null) {
            if (((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().getChildAt(0).getHeight() > 0 &&
                    ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().getChildAt(0).getWidth() > 0) {
                ((PersonalCenterBinding) binding).textPersonalGiftAvailable.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((PersonalCenterBinding) binding).textPersonalGiftAvailable.getLayoutParams();
                // Offsets come from the first cell's size: left is width × 2 − 18 dp and top is
                // height − 2 dp. With a 120 px by 100 px cell at density 2, that gives 240 − 36 =
                // 204 px and 100 − 4 = 96 px.
                params.setMargins(((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().getChildAt(0).getWidth() * 2 - ViewUtils.dpToPx(18.0f, requireContext()), ((PersonalCenterBinding) binding).recyclerPersonalMenu.getLayoutManager().getChildAt(0).getHeight() - ViewUtils.dpToPx(2.0f, requireContext()), 0, 0);
                ((PersonalCenterBinding) binding).textPersonalGiftAvailable.setLayoutParams(params);
                // Counts above 99 are shown as "99+": 150 reads "99+" and 42 reads "42".
                if (giftCount > 99) {
                    ((PersonalCenterBinding) binding).textPersonalGiftAvailable.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                            getString(R.string.personal_gift_available_format), "99+"));
                } else {
                    ((PersonalCenterBinding) binding).textPersonalGiftAvailable.setText
                            (String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.personal_gift_available_format), String.valueOf(giftCount)));
                }
            }
        } else {
            ((PersonalCenterBinding) binding).textPersonalGiftAvailable.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The CheckResult lint is suppressed because the disposable returned by the RxView
     * subscription is not stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        ((PersonalCenterBinding) binding).layoutPersonalCharge.setOnClickListener(this);
        ((PersonalCenterBinding) binding).textPersonalCenterLogin.setOnClickListener(this);
        ((PersonalCenterBinding) binding).textPersonalCenterRegister.setOnClickListener(this);
        ((PersonalCenterBinding) binding).textPersonalSign.setOnClickListener(this);
        ((PersonalCenterBinding) binding).imagePersonalLoginAvatar.setOnClickListener(this);
        ((PersonalCenterBinding) binding).layoutPersonalBalance.setOnClickListener(this);
        ((PersonalCenterBinding) binding).layoutPersonalContinueSign.setOnClickListener(this);
        ((PersonalCenterBinding) binding).textPersonalFreeTrialBalance.setOnClickListener(this);
        ((PersonalCenterBinding) binding).llYubaoEnter.setOnClickListener(this);
        ((PersonalCenterBinding) binding).llYueb.setOnClickListener(this);
        ((PersonalCenterBinding) binding).llJiebei.setOnClickListener(this);
        // Read once here; in compact mode the personal data is fetched right away at the end of
        // this method.
        boolean compactMode = DeviceUtils2.isCompactMode(requireContext());
        ((PersonalCenterBinding) binding).layoutPersonalHeader.setPadding(0,
                StatusBarUtil.getStatusBarHeight(requireContext()), 0, ViewUtils.dpToPx(15.0f, requireContext()));
        // The header is drawn from the stored token, user code and balance before any network data
        // arrives.
        needsInfoRefresh = true;
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            String userCode = AppConfig.USER_CODE.get(requireContext());
            String balance = AppConfig.BALANCE.get(requireContext());
            showLoggedInState(userCode, balance);
        } else {
            showLoggedOutState();
        }
        // The presenter is built only after the header is shown; showLoggedInState and
        // showLoggedOutState do not touch it.
        presenter = new PersonalPresenterImpl(requireContext(), this);
        ((PersonalCenterBinding) binding).recyclerPersonalMenu.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        // Load methods that run before this line discard their list, since the adapter field is
        // still null.
        menuAdapter = new MenuAdapter();
        ((PersonalCenterBinding) binding).recyclerPersonalMenu.setAdapter(menuAdapter);
        ((PersonalCenterBinding) binding).recyclerPersonalMenu.addItemDecoration(new GridDividerItemDecoration(
                requireActivity(),
                1,
                ContextCompat.getColor(requireContext(), R.color.white_dddddd),
                3, true
        ));
        // A zero change duration makes notifyItemChanged redraw badge cells at once instead of
        // cross-fading them.
        if (((PersonalCenterBinding) binding).recyclerPersonalMenu.getItemAnimator() != null) {
            ((PersonalCenterBinding) binding).recyclerPersonalMenu.getItemAnimator().setChangeDuration(0);
        }
        ((PersonalCenterBinding) binding).recyclerPersonalMenu.setNestedScrollingEnabled(false);
        // Grid taps pass the adapter position, and onMenuItemClick looks up the menu id from it.
        menuAdapter.setClickListener(this::onMenuItemClick);
        // 提现按钮点击防抖：1秒内只响应一次
        RxView.clicks(((PersonalCenterBinding) binding).layoutPersonalWithdraw).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::checkFundPassword);
        // Only compact mode fetches here, passing updateStatus false.
        if (compactMode) {
            refreshPersonalData(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK; a cancelled screen does nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Codes 1, 3 and 4 come from screens started in this class. Code 1 resumes the withdraw
        // flow after a password is set. Codes 3 and 4 post ChangeMainTabEvent(1) on the default
        // EventBus. Codes 2, 5 and 6 open the withdraw types, YuBaoInfoActivity or BorrowActivity.
        switch (requestCode) {
            case 1:
                // 设置资金密码
                presenter.requestWithdrawTypes();
                break;
            case 2:
                presenter.requestWithdrawTypes();
                break;
            case 3:
            case 4:
                // 从游戏记录或礼物页面返回
                EventBus.getDefault().post(new ChangeMainTabEvent(1));
                break;
            case 5:
                openActivity(YuBaoInfoActivity.class);
                break;
            case 6: {
                Bundle bundle = new Bundle();
                // Passes the stored JIEBEI_FLAG as the boolean extra "type", the same as the
                // ll_jiebei tap does.
                boolean jieBei = AppConfig.JIEBEI_FLAG.load(requireContext());
                bundle.putBoolean("type", jieBei);
                openActivityWithExtras(BorrowActivity.class, bundle);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Charge uses the same gates as the money menu items: a token is required and free-trial
        // users get a toast.
        if (R.id.layout_personal_charge == view.getId()) {
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!AppConfig.FREE_TRIAL.load(requireContext())) {
                    openActivity(ChargeTypeActivity.class);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                ToastUtils.show(R.string.please_login, requireContext());
            }
        } else if (R.id.text_personal_center_login == view.getId()) {
            openActivity(LoginActivity.class);
        } else if (R.id.text_personal_center_register == view.getId()) {
            openActivity(RegisterActivity.class);
        } else if (R.id.text_personal_sign == view.getId()) {
            // Signing is sent only while the button text equals the sign string, which is the
            // unsigned state set by updateUserInfo. After signing, the text becomes the have_sign
            // format and further taps are ignored.
            if (getString(R.string.sign).equals(((PersonalCenterBinding) binding).textPersonalSign.getText().toString())) {
                presenter.sign();
            }
        } else if (R.id.image_personal_login_avatar == view.getId()) {
            openActivity(ChangeUserIconActivity.class);
        } else if (R.id.layout_personal_balance == view.getId() || R.id.text_personal_free_trial_balance ==
                view.getId()) {
            // Tapping either balance view fetches balance and user info even when needsInfoRefresh
            // is false.
            presenter.refreshBalance(true);
            presenter.refreshUserInfo();
        } else if (R.id.layout_personal_continue_sign == view.getId()) {
            // FeatureUtil chooses between the global explanation text and the default one.
            InfoDialogFragment infoDialogFragment = FeatureUtil.isEnabled(requireContext()) ?
                    InfoDialogFragment.newSimpleInstance(getString(R.string.sign_explain),
                            getString(R.string.sign_explain_tip_global), false) :
                    InfoDialogFragment.newSimpleInstance(getString(R.string.sign_explain),
                            getString(R.string.sign_explain_tip), false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(infoDialogFragment, "tg_personal_center_sign");
            // commitAllowingStateLoss lets the dialog be added even after state has been saved, at
            // the cost of losing the add if that state is restored.
            transaction.commitAllowingStateLoss();
        } else if (R.id.ll_yubao_enter == view.getId()) {
            openActivity(YuBaoInfoActivity.class);
        } else if (R.id.ll_yueb == view.getId()) {
            openActivity(YuBaoInfoActivity.class);
        } else if (R.id.ll_jiebei == view.getId()) {
            Bundle bundle = new Bundle();
            boolean jieBei = AppConfig.JIEBEI_FLAG.load(requireContext());
            bundle.putBoolean("type", jieBei);
            openActivityWithExtras(BorrowActivity.class, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view; initView builds a new one for the next
        // view.
        presenter.onDestroy();
    }

    public void onLoginEvent(LoginEvent event) {
        // Shows the login data from the event at once, then refreshes with updateStatus true.
        // needsInfoRefresh decides whether balance and user info are actually requested.
        showLoggedInState(event.getUserCode(), NumberFormatUtils.format(event.getBalance()));
        refreshPersonalData(true);
    }

    public void onLogoutEvent(LogoutEvent event) {
        // Going logged-out also zeroes the gift badge through showLoggedOutState.
        showLoggedOutState();
        ((PersonalCenterBinding) binding).textPersonalUserCode.setText("");
        ((PersonalCenterBinding) binding).textPersonalRebate.setText("");
        ((PersonalCenterBinding) binding).textPersonalBalance.setText("");
        // Lets the next login fetch user info again, since updateUserInfo may have cleared the
        // flag.
        needsInfoRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume reads the account type and builds the menu. Later resumes rebuild only
        // when the "10" status changes: a switch to a type-"10" account flips isAlternateUser to
        // true and adds the agent-center item. Full or compact mode is checked through
        // DeviceUtils2 on every rebuild.
        if (!initialized) {
            initialized = true;
            isAlternateUser = "10".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()));
            if (!DeviceUtils2.isCompactMode(requireContext())) {
                loadFullMenuItems(showBalance);
            } else {
                loadCompactMenuItems(showBalance);
            }
        } else {
            if ("10".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
                if (!isAlternateUser) {
                    isAlternateUser = true;
                    if (!DeviceUtils2.isCompactMode(requireContext())) {
                        loadFullMenuItems(showBalance);
                    } else {
                        loadCompactMenuItems(showBalance);
                    }
                }
            } else {
                if (isAlternateUser) {
                    isAlternateUser = false;
                    if (!DeviceUtils2.isCompactMode(requireContext())) {
                        loadFullMenuItems(showBalance);
                    } else {
                        loadCompactMenuItems(showBalance);
                    }

                }
            }
        }
        // The avatar is reloaded on every resume from the stored URL, with ic_user_man passed
        // alongside it.
        ImageLoader.loadCircleImage(((PersonalCenterBinding) binding).imagePersonalLoginAvatar,
                AppConfig.AVATAR_URL.get(requireContext()), R.drawable.ic_user_man, requireContext()
        );
    }

    @Override
    public void updateUserInfo(BalanceInfo balanceInfo) {
        // Sign flag 1 counts as signed, so the listener hears true; any other value sends false.
        if (listener != null) {
            listener.onSignStatusChanged(1 == balanceInfo.getSignFlag());
        }
        // The unclaimed total drives the gift badge and is stored in giftCount.
        updateGiftBadge(balanceInfo.getUngetTotal());
        // Clearing the flag stops refreshPersonalData from requesting balance and user info again
        // until initView or a logout sets it.
        needsInfoRefresh = false;
        if (!"09".equals(AppConfig.ACCOUNT_TYPE.get(requireContext()))) {
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalSign, true);
            ((PersonalCenterBinding) binding).textPersonalBalance.
                    setText(NumberFormatUtils.format(balanceInfo.getBalance()));
        } else {
            ViewUtils.setVisible(((PersonalCenterBinding) binding).textPersonalSign, false);
            ((PersonalCenterBinding) binding).textPersonalFreeTrialBalance.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "%s%s", AppConfig.CURRENCY_SYMBOL.get(requireContext()), NumberFormatUtils.format(balanceInfo.getBalance())));
        }
        // The rebate is shown as a percentage: a group rebate of 0.015 becomes 1.5, is formatted
        // through the betting_rebate string, then followed by a literal % (written as %%) and the
        // group name in brackets.
        ImageLoader.loadImageWithoutPlaceholder(((PersonalCenterBinding) binding).imagePersonalLevel,
                balanceInfo.getUserLevelIcon(), requireContext()
        );
        // 退水
        float retreat = balanceInfo.getBonusGroupRebate() * 100;
        ((PersonalCenterBinding) binding).textPersonalRebate.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                "%s%%(%s)",
                String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.betting_rebate), retreat),
                balanceInfo.getBonusGroupName()
        ));
        // 经验值
        ((PersonalCenterBinding) binding).textPersonalExperience.
                setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        "%d/%d",
                        balanceInfo.getExperienceValue(), balanceInfo.getExperienceNext())
                );
        ((PersonalCenterBinding) binding).progressPersonalExperience.
                setMax(balanceInfo.getExperienceNext());
        ((PersonalCenterBinding) binding).progressPersonalExperience.
                setProgress(balanceInfo.getExperienceValue());
        // Flag 1 shows the signed style with have_sign and the sign-day count. Any other value
        // restores the bordered white sign button with the sign text, which is the state onClick
        // needs before it calls presenter.sign().
        if (1 == balanceInfo.getSignFlag()) {
            ((PersonalCenterBinding) binding).textPersonalSign.
                    setBackgroundResource(R.drawable.shape_round_border_white);
            ((PersonalCenterBinding) binding).textPersonalSign.
                    setTextColor(KeyboardUtils.getThemeColor(requireActivity()));
            ((PersonalCenterBinding) binding).textPersonalSign.setText(String.format
                    (Locale.SIMPLIFIED_CHINESE, getString(R.string.have_sign), balanceInfo.getSignDay())
            );
        } else {
            ((PersonalCenterBinding) binding).textPersonalSign.setBackgroundResource(R.drawable.shape_border1dp_corner30dp_white);
            ((PersonalCenterBinding) binding).textPersonalSign.
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            ((PersonalCenterBinding) binding).textPersonalSign.
                    setText(R.string.sign);
        }
    }

    /**
     * Picks a withdraw screen from four flags, where only the string "1" counts as on and null or
     * any other value counts as off.
     */
    @Override
    public void onWithdrawClick(String s1, String s2, String s3, String s4) {
        Bundle bundle = new Bundle();
        // Exactly one flag on opens a direct screen: only s4 gives type "00", only s2 gives "01"
        // and only s3 gives "02", all through WithdrawActivity; only s1 gives "03" through
        // WithdrawDigitalActivity. For example, s4 "1" with the others "0" gives "00", while s4
        // and s1 both "1" falls through to the else.
        if ("1".equals(s4) && !"1".equals(s2) && !"1".equals(s3) && !"1".equals(s1)) {
            bundle.putString("type", "00");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(s4) && !"1".equals(s2) && !"1".equals(s3) && "1".equals(s1)) {
            bundle.putString("type", "03");
            openActivityWithExtras(WithdrawDigitalActivity.class, bundle);
        } else if (!"1".equals(s4) && "1".equals(s2) && !"1".equals(s3) && !"1".equals(s1)) {
            bundle.putString("type", "01");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else if (!"1".equals(s4) && !"1".equals(s2) && "1".equals(s3) && !"1".equals(s1)) {
            bundle.putString("type", "02");
            openActivityWithExtras(WithdrawActivity.class, bundle);
        } else {
            // With zero or several flags on, all four raw values are forwarded under their own
            // keys so the type screen can list the choices.
            bundle.putString("is_bank", s4);
            bundle.putString("is_wechat", s2);
            bundle.putString("is_alipay", s3);
            bundle.putString("is_digital",s1);
            openActivityWithExtras(WithdrawTypeActivity.class, bundle);
        }
    }

    /**
     * Acts only while PERMISSION_REQUESTED loads as false. Whether the permission is already held
     * or has just been requested, the flag is then saved as true, so this method never issues the
     * request a second time.
     */
    public void requestPermissionIfNeeded() {
        Boolean securityPermission = Boolean.TRUE;
        TextConfig securityPermissionTip = AppConfig.PERMISSION_REQUESTED;
        if (!securityPermissionTip.load(requireContext())) {
            if (PermissionUtils.hasPermission(requireContext())) {
                securityPermissionTip.save(securityPermission, requireContext());
            } else {
                PermissionUtils.requestPermission(requireContext());
                securityPermissionTip.save(securityPermission, requireContext());
            }
        }
    }

    public void onCourtesyConditionsLoaded(List<CourtesyDetail> conditions, int cash) {
    }
}
