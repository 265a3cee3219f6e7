package com.alpha.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawActivity;
import com.alpha.book.ui.activity.personalCenter.takeCash.WithdrawTypeActivity;
import com.alpha.book.ui.activity.yubao.YuBaoInfoActivity;
import com.alpha.common.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeKmActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPwdModifyActivity;
import com.alpha.common.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.alpha.common.ui.activity.personalCenter.gift.GiftActivity;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.alpha.common.ui.activity.personalCenter.takeCash.CashRecordActivity;
import com.alpha.tg050201.AppDriver;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.ApiClient;
import com.obrovan.test.BindBankRequest;
import com.obrovan.test.BorrowRequest;
import com.obrovan.test.AppConfig;
import com.obrovan.test.LoginRequest;
import com.obrovan.test.LoginResult;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.PayPasswordRequest;
import com.obrovan.test.RechargeRequest;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RequestHeaders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String API = "lottery-api-tg0502";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        server = StubServer.start(0, AppConfig.ENCRYPT_KEY.get(app));
        AppConfig.baseLink.put(server.baseUrl(), app);
        if (ApiClient.getInstance() == null) ApiClient.init(app);
        ApiClient.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        driver.close();
        server.stop();
    }

    /** Registers and logs in through the app's API client, as the register screen does. */
    private void login(String code, String userType) {
        RegisterRequest request = new RegisterRequest();
        request.setUserCode(code);
        request.setPassword("pass1234");
        request.setUserType(userType);
        LoginResult result = ApiClient.getInstance().getService().registerUser(API, RequestHeaders.getGuestHeaders(app), request).blockingFirst().getData();
        ActivityHelper.saveLogin(app, result);
    }

    private LoginResult signIn(String code) {
        LoginRequest request = new LoginRequest();
        request.setUserCode(code);
        request.setPassword("pass1234");
        return ApiClient.getInstance().getService().login(API, RequestHeaders.getGuestHeaders(app), request).blockingFirst().getData();
    }

    private double balance(String code) {
        return Double.parseDouble(signIn(code).getBalance());
    }

    /** Job 1 + 7: a card-secret recharge credits the balance and shows in the account detail (not in a past date range) and the recharge records, with its detail. */
    @Test
    public void rechargeCreditsBalanceAndShowsInDetail() {
        login("wallet1", "01");
        driver.start(new Intent(app, com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity.class));
        driver.settle(1000);
        driver.tap("Card secret");
        driver.tap("charge_channel_name");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ChargeKmActivity);
        driver.type("edit_charge_km_card_secret", new String(new char[64]).replace('\0', '7'));
        driver.tap("btn_confirm");
        driver.settle(1500);
        assertEquals(100.0, balance("wallet1"), 0.001);

        driver.start(new Intent(app, AccountDetailActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Recharge R"));
        driver.tap("filter");
        ((androidx.drawerlayout.widget.DrawerLayout) driver.find("drawer_layout")).openDrawer(android.view.Gravity.END, false);   // no frames are drawn here to run the slide
        driver.type("et_screen_start", "2020-01-01");
        driver.type("et_screen_end", "2020-01-31");
        driver.tap("btn_screen_search");
        driver.settle(1500);
        assertTrue(driver.text(), !driver.text().contains("Recharge R"));

        driver.start(new Intent(app, RechargeRecordActivity.class));
        driver.settle(1500);
        driver.tap("Card secret");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.personalCenter.recharge.RecordDetailActivity);
        assertTrue(driver.text(), driver.text().contains("Credited"));
    }

    /** Job 4: set the fund password, then change it (a wrong old one is refused). */
    @Test
    public void fundPasswordSetThenChanged() {
        login("wallet2", "01");
        driver.start(new Intent(app, FundPasswordActivity.class));
        driver.type("grid_fund_password_new", "1234");
        driver.type("grid_fund_password_confirm", "1234");
        driver.tap("btn_fund_password_submit");
        driver.settle(1500);
        assertTrue(AppConfig.FUND_PASSWORD_SET.load(app));

        driver.start(new Intent(app, FundPwdModifyActivity.class));
        driver.type("grid_fund_pwd_old", "9999");
        driver.type("grid_fund_pwd_new", "5678");
        driver.type("grid_fund_pwd_confirm", "5678");
        driver.tap("btn_fund_pwd_submit");
        driver.settle(1500);
        assertEquals("The old fund password is wrong", ShadowToast.getTextOfLatestToast());
        driver.start(new Intent(app, FundPwdModifyActivity.class));   // the screen closes after any answer
        driver.type("grid_fund_pwd_old", "1234");
        driver.type("grid_fund_pwd_new", "5678");
        driver.type("grid_fund_pwd_confirm", "5678");
        driver.tap("btn_fund_pwd_submit");
        driver.settle(1500);
        assertEquals(app.getString(StringRes.fund_password_modify_success), ShadowToast.getTextOfLatestToast());
    }

    private void transferToYuebao(String amount) {
        driver.start(new Intent(app, YuBaoInfoActivity.class));
        driver.type("et_transfer_amount", amount);
        driver.tap("btn_transfer");
        driver.type("gpv_red_packet_password_pwd", "1234");
        driver.settle(1500);
    }

    /** Job 6: a transfer into Yu'ebao, confirmed with the fund password, takes it off the balance; a transfer out (not above the Yu'ebao balance) adds it back. */
    @Test
    public void yuebaoTransferInAndOut() {
        login("wallet3", "01");
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("500");
        recharge.setRechargeType("1");
        ApiClient.getInstance().getService().recharge(API, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        ActivityHelper.saveLogin(app, signIn("wallet3"));
        AppConfig.FUND_PASSWORD_SET.save(true, app);
        transferToYuebao("300");
        assertEquals(200.0, balance("wallet3"), 0.001);
        driver.start(new Intent(app, YuBaoInfoActivity.class));
        driver.tap("tv_yubao_transfer_out");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("300.00"));
        driver.type("et_transfer_amount", "400");
        driver.tap("btn_transfer");
        assertEquals(app.getString(com.alpha.tg050201.R.string.yubao_total_amount_insufficient), ShadowToast.getTextOfLatestToast());
        driver.type("et_transfer_amount", "120");
        driver.tap("btn_transfer");
        driver.type("gpv_red_packet_password_pwd", "1234");
        driver.settle(1500);
        assertEquals(320.0, balance("wallet3"), 0.001);
    }

    /** Job 2: a withdrawal to the bound card needs the right fund password and enough balance; the balance drops and it shows in the records, not in a past date range. */
    @Test
    public void withdrawWithFundPassword() {
        login("wallet4", "01");
        BorrowRequest borrow = new BorrowRequest();
        borrow.setMoney("300");
        ApiClient.getInstance().getService().borrowFromJiebei(API, RequestHeaders.getUserHeaders(app), borrow).blockingFirst();
        PayPasswordRequest pwd = new PayPasswordRequest();
        pwd.setNewPayPwd(PasswordEncryptor.encrypt("1234"));
        ApiClient.getInstance().getService().setPayPassword(API, RequestHeaders.getUserHeaders(app), pwd).blockingFirst();
        BindBankRequest card = new BindBankRequest();
        card.setAccountName("Wang");
        card.setBankNo("6222020000001234");
        card.setBankName("Card bank");
        card.setType("00");
        ApiClient.getInstance().getService().bindBankInfo(API, RequestHeaders.getUserHeaders(app), card).blockingFirst();
        driver.start(new Intent(app, WithdrawActivity.class).putExtra("type", "00"));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("Maximum withdrawal"));   // the config's cap on the amount
        driver.type("withdraw_amount_edit", "200");
        driver.type("gpv_cash_fund_password", "9999");
        driver.tap("withdraw_submit_button");
        driver.settle(1000);
        assertEquals("Wrong fund password", ShadowToast.getTextOfLatestToast());
        driver.type("withdraw_amount_edit", "500");
        driver.type("gpv_cash_fund_password", "1234");
        driver.tap("withdraw_submit_button");
        driver.settle(1000);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        driver.type("withdraw_amount_edit", "200");
        driver.type("gpv_cash_fund_password", "1234");
        driver.tap("withdraw_submit_button");
        driver.settle(1000);
        assertEquals(100.0, balance("wallet4"), 0.001);
        driver.start(new Intent(app, CashRecordActivity.class));
        driver.settle(1500);
        // The cash-record row itself (the newest window), not text left in the withdraw screen below it.
        assertEquals(driver.text(), "200.00", ((TextView) driver.find("tv_record_amount")).getText().toString());
        assertEquals("Card bank", ((TextView) driver.find("tv_record_title")).getText().toString());
        driver.tap("cash_record_filter");   // a past date range: the withdrawal is not in it
        ((androidx.drawerlayout.widget.DrawerLayout) driver.find("cash_record_drawer")).openDrawer(android.view.Gravity.END, false);   // no frames are drawn here to run the slide
        driver.type("et_screen_start", "2020-01-01");
        driver.type("et_screen_end", "2020-01-31");
        driver.tap("btn_screen_search");
        driver.settle(1500);
        assertFalse(driver.text(), driver.text().contains("200.00"));
    }

    /** Gifts: the recharge gift unfolds to its activity condition; once 100 is recharged its use icon claims it, crediting 8, and it counts no longer as unclaimed. */
    @Test
    public void rechargeGiftClaimedOnce() {
        openGiftsAfterRecharge("gift1");
        assertTrue(driver.text(), driver.text().contains("Total recharged: 100.00"));
        driver.tap("Recharge gift");
        driver.settle(1000);
        driver.tap(app.getString(StringRes.coupon_status_usable));   // the use icon says Claim
        driver.settle(1500);
        assertEquals(108.0, balance("gift1"), 0.001);
        assertTrue(driver.text(), driver.text().contains("Prizes claimed: 8.00"));
        String gift = driver.text().split("Phone coupon")[0];   // the recharge gift's card
        assertFalse(gift, gift.contains("Unclaimed"));
    }

    /** Gifts: a claim the server refuses (claimed meanwhile on another device) ends its loading. */
    @Test
    public void giftClaimRefusedEndsLoading() {
        openGiftsAfterRecharge("gift2");
        driver.tap("Recharge gift");
        driver.settle(1000);
        com.obrovan.test.GetCourtesyRequest claim = new com.obrovan.test.GetCourtesyRequest();
        claim.setCourtesyId("1");
        claim.setConditionId("1");
        ApiClient.getInstance().getService().getCourtesy(API, RequestHeaders.getUserHeaders(app), claim).blockingFirst();
        driver.tap(app.getString(StringRes.coupon_status_usable));
        driver.settle(1500);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** Logs the user in, recharges 100 and opens the gifts. */
    private void openGiftsAfterRecharge(String user) {
        login(user, "01");
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("100");
        recharge.setRechargeType("1");
        ApiClient.getInstance().getService().recharge(API, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        driver.start(new Intent(app, GiftActivity.class));
        driver.settle(1500);
    }

    /** Game rules: the rule named by a bet slip's rule id is shown first; a lottery's tab shows its own rule. */
    @Test
    public void gameRulesOpenAtTheSlipsLottery() {
        driver.start(new Intent(app, GameRuleActivity.class).putExtra("id", "2"));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("10 balls from 1 to 10"));
        driver.tap("Dice 3");
        assertTrue(driver.text(), driver.text().contains("3 balls from 1 to 6") && !driver.text().contains("10 balls"));
    }

    /** A demo (free-trial) account is held back from Yu'ebao. */
    @Test
    public void demoAccountHeldBack() {
        login("demo1", "09");
        assertTrue(AppConfig.FREE_TRIAL.load(app));
        AppConfig.FUND_PASSWORD_SET.save(true, app);
        transferToYuebao("300");
        assertEquals("Demo accounts cannot use Yu'ebao", ShadowToast.getTextOfLatestToast());
        assertEquals(2000.0, balance("demo1"), 0.001);
    }

    /** Job 1: from the charge menu a channel's screen opens; an amount below its minimum is refused, a valid one makes an order. */
    @Test
    public void chargeMenuToChannel() {
        login("wallet5", "01");
        driver.start(new Intent(app, com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity.class));
        driver.settle(1000);
        driver.tap("Alipay");
        driver.tap("charge_channel_name");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.personalCenter.charge.ChargeActivity);
        driver.type("amount_input", "0.5");
        driver.tap("pay_button");
        assertEquals("Amount out of range 1 50000", ShadowToast.getTextOfLatestToast());
        driver.settle(1000);
        driver.type("amount_input", "100");
        driver.tap("pay_button");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.personalCenter.charge.ChargeOnlineActivity);
        assertTrue(((android.widget.ImageView) driver.find("online_qr_image")).getDrawable() != null);
    }

    /** Job 1: a crypto channel leads to its receiving address and QR picture; below them the remark is submitted. */
    @Test
    public void cryptoChannelShowsAddress() {
        login("wallet8", "01");
        driver.start(new Intent(app, com.alpha.common.ui.activity.personalCenter.charge.ChargeTypeActivity.class));
        driver.settle(1000);
        driver.tap("USDT");
        driver.tap("charge_channel_name");
        driver.type("et_amount", "100");
        driver.tap("tv_submit");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.personalCenter.charge.DigitalFinalActivity);
        assertTrue(driver.text(), driver.text().contains("TStandIn4Address"));
        assertTrue(driver.find("ll_pic").isShown());
        driver.type("et_remark", "Paid100");
        driver.tap("tv_submit");
        driver.settle(1000);
        assertEquals("Recharge submitted", ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: borrowing from the borrow screen, within the credit line, adds to the balance (above it is refused) and lowers the credit left; repaying takes it off; both show in the account detail. */
    @Test
    public void borrowFromScreen() {
        login("wallet7", "01");
        AppConfig.BORROW_GUIDE_SHOWN.save(true, app);
        android.app.Activity host = driver.start(new Intent(app, com.alpha.book.ui.activity.borrow.BorrowActivity.class).putExtra("type", false));
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("1000"));
        driver.tap("tv_borrow");
        driver.settle(500);
        android.app.Activity form = driver.current();
        driver.type("et_borrow_amount", "1200");
        driver.tap("btn_borrow_submit");
        assertEquals("Enter an amount above 0, up to the limit shown", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, balance("wallet7"), 0.001);
        driver.type("et_borrow_amount", "300");
        driver.tap("btn_borrow_submit");
        driver.settle(1500);
        assertEquals(300.0, balance("wallet7"), 0.001);
        shadowOf(host).receiveResult(form.getIntent(), android.app.Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(driver.text(), driver.text().contains("700.0"));
        driver.tap("tv_repayment");
        driver.type("et_borrow_amount", "100");
        driver.tap("btn_borrow_submit");
        driver.settle(1500);
        assertEquals(200.0, balance("wallet7"), 0.001);
        driver.start(new Intent(app, AccountDetailActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Borrowed") && driver.text().contains("Repaid"));
    }
    /** The wallet tab (BankFragment), opened from the main screen's tab bar. */
    /** Types the code texted to the phone into the field and confirms: a wrong code first, which is refused, then the right one. */
    private void enterTextedCode(String phone, String codeField, String confirmButton) {
        String code = server.lastSms(phone);
        driver.type(codeField, code.equals("000000") ? "111111" : "000000");
        driver.tap(confirmButton);
        driver.settle(1000);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        driver.type(codeField, code);
        driver.tap(confirmButton);
    }

    private void openWalletTab() {
        driver.launch();
        driver.tap("main_tab_charge");
        driver.settle(1000);
    }

    /** Charge tab logged out: its Log in / Register words open the login screen. */
    @Test
    public void chargeTabLoggedOutOffersLogin() {
        openWalletTab();
        driver.tap("Log in");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.book.ui.activity.login.LoginActivity);
    }

    /** Charge tab first seen logged out, then an account registered from the me tab: shown again, it lists the user, balance and channels. */
    @Test
    public void chargeTabShowsUserAfterLoginElsewhere() {
        openWalletTab();
        driver.tap("main_tab_me");
        driver.tap("text_personal_center_register");
        driver.register("bankuser4");
        driver.tap("main_tab_charge");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("bankuser4\nBalance: \n0.00\nRefresh\nChannels\nBank transfer\nAlipay"));
        driver.tap(app.getString(R.string.charge_channels_drop_down));   // the drop-down says Channels: it opens every channel's entries (the list scrolls to each)
        assertTrue(driver.text(), driver.text().matches("(?s).*\n(Bank transfer|Alipay|WeChat|USDT|Card secret)\n\\1\n.*"));
    }

    /** Charge tab: logged in from its own Log in, it names the user and labels the balance in two decimals; its Refresh brings a balance changed elsewhere current. */
    @Test
    public void chargeTabLoginHereThenRefresh() {
        RegisterRequest request = new RegisterRequest();
        request.setUserCode("bankuser5");
        request.setPassword(PasswordEncryptor.encrypt("secret12"));
        ApiClient.getInstance().getService().registerUser(API, RequestHeaders.getGuestHeaders(app), request).blockingFirst();
        openWalletTab();
        driver.tap("Log in");
        driver.type("edit_login_user_code", "bankuser5");
        driver.type("edit_login_password", "secret12");
        driver.tap("btn_login");
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("bankuser5\nBalance: \n0.00\nRefresh\nChannels\nBank transfer"));
        driver.tap("main_tab_me");
        BorrowRequest borrow = new BorrowRequest();
        borrow.setMoney("300");
        ApiClient.getInstance().getService().borrowFromJiebei(API, RequestHeaders.getUserHeaders(app), borrow).blockingFirst();   // the balance changes while the tab is not shown
        driver.tap("main_tab_charge");
        driver.tap("Refresh");
        driver.settle(1000);
        assertEquals("300.00", ((TextView) driver.find("text_charge_type_amount")).getText().toString());
    }

    /** Wallet tab: the charge channels list; withdraw page: the bound card is preselected; a withdrawal with the fund password takes it off the balance. */
    @Test
    public void walletTabWithdrawToBoundCard() {
        login("bank1", "01");
        BorrowRequest borrow = new BorrowRequest();
        borrow.setMoney("300");
        ApiClient.getInstance().getService().borrowFromJiebei(API, RequestHeaders.getUserHeaders(app), borrow).blockingFirst();
        PayPasswordRequest pwd = new PayPasswordRequest();
        pwd.setNewPayPwd(PasswordEncryptor.encrypt("1234"));
        ApiClient.getInstance().getService().setPayPassword(API, RequestHeaders.getUserHeaders(app), pwd).blockingFirst();
        BindBankRequest card = new BindBankRequest();
        card.setAccountName("Wang");
        card.setBankNo("6222020000001234");
        card.setType("00");
        ApiClient.getInstance().getService().bindBankInfo(API, RequestHeaders.getUserHeaders(app), card).blockingFirst();
        ActivityHelper.saveLogin(app, signIn("bank1"));
        AppConfig.FUND_PASSWORD_SET.save(true, app);
        openWalletTab();
        assertTrue(driver.text(), driver.text().contains("Alipay"));
        driver.tap("Withdraw");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("6222********1234"));
        AppConfig.EXCHANGE_RATE.put(2f, app);   // at a rate of 2 the amount converts as the balance does: divided by it
        driver.type("wallet_withdraw_amount", "100");
        assertTrue(driver.text(), ((TextView) driver.find("wallet_withdraw_converted_amount")).getText().toString().contains("=50.00"));
        AppConfig.EXCHANGE_RATE.put(1f, app);
        driver.type("wallet_withdraw_amount", "200");
        driver.type("wallet_withdraw_password", "1234");
        driver.tap("wallet_withdraw_submit");
        driver.settle(1000);
        assertEquals(100.0, balance("bank1"), 0.001);
    }

    /** Wallet tab, transfer page: main wallet to a game platform, each picked by tapping its name in the picker, confirmed in the dialog. */
    @Test
    public void walletTabTransferToPlatform() {
        login("bank2", "01");
        BorrowRequest borrow = new BorrowRequest();
        borrow.setMoney("300");
        ApiClient.getInstance().getService().borrowFromJiebei(API, RequestHeaders.getUserHeaders(app), borrow).blockingFirst();
        ActivityHelper.saveLogin(app, signIn("bank2"));
        openWalletTab();
        driver.tap("Transfer");
        driver.settle(1000);
        driver.tap("transfer_top");
        driver.tap("Main wallet  300.00");
        driver.tap("Confirm");
        driver.tap("transfer_bottom");
        driver.tap("Slots Hall  0.00");
        driver.tap("Confirm");
        driver.type("transfer_amount", "120");
        driver.tap("transfer_submit");
        driver.tap("credit_confirm_ok");
        driver.settle(1500);
        assertEquals(180.0, balance("bank2"), 0.001);
        assertTrue(driver.text(), driver.text().contains("Slots Hall\n120.00"));
    }

    /** Job 3: from the basic info page, my bank cards offers binding; reopened, it shows the bound card masked. */
    @Test
    public void bindBankCardFromMyCards() {
        login("card1", "01");
        driver.start(new Intent(app, com.alpha.common.ui.activity.personalCenter.personalInfo.BasicInfoActivity.class));
        driver.tap("BANK_CARD");
        driver.settle(1000);
        driver.tap("my_bank_card_bind");
        driver.type("et_bind_card_name", "Wang");
        driver.type("et_bind_card_no", "6222020000005678");
        driver.tap("btn_bind_card_submit");
        driver.settle(1500);
        assertEquals(app.getString(StringRes.bind_card_success), ShadowToast.getTextOfLatestToast());
        driver.back();
        driver.tap("BANK_CARD");
        driver.settle(1000);
        assertTrue(driver.text(), driver.text().contains("**** **** **** 5678"));
    }

    /** Job 3: the withdraw page's digital row opens the address binding, which binds the address with its currency as a withdraw account. */
    @Test
    public void bindDigitalAddressFromWithdraw() {
        login("digi1", "01");
        server.configure("PHONE_BIND_ENABLED", "0");   // phone checks off
        openWalletTab();
        driver.tap("Withdraw");
        driver.settle(1000);
        ((androidx.recyclerview.widget.RecyclerView) driver.find("wallet_withdraw_bank_recycler")).scrollToPosition(3);
        driver.settle(300);
        driver.tap("Add digiccy");
        driver.settle(500);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof com.alpha.common.ui.activity.personalCenter.bindBankCard.BindDigitalActivity);
        driver.type("et_bind_digital_address", "TDigitalAddress0001");
        driver.tap("btn_bind_digital_submit");
        driver.settle(1500);
        assertEquals(app.getString(StringRes.bind_card_success), ShadowToast.getTextOfLatestToast());
        com.obrovan.test.LotUserBank bound = ApiClient.getInstance().getService().queryLotUserBankInfo(API, RequestHeaders.getUserHeaders(app))
                .blockingFirst().getData().getLotUserDigiccyList().get(0);
        assertEquals("TDigitalAddress0001", bound.getBankNo());
        assertEquals("USDT", bound.getDigiccyName());   // the site's currency, offered by the bind screen
    }

    /** Job 3, with phone checks on: the digital row asks for the code texted to the bound phone (a wrong one is refused), then binds; the withdraw page shows the address and its currency. */
    @Test
    public void bindDigitalAddressAfterSmsCheck() {
        login("digi2", "01");
        com.obrovan.test.PhoneCodeRequest phone = new com.obrovan.test.PhoneCodeRequest();
        phone.setPhoneNumber("13800002222");
        ApiClient.getInstance().getService().smsYunXinPhone(API, RequestHeaders.getUserHeaders(app), phone).blockingFirst();
        phone.setSmsPhoneCode(server.lastSms("13800002222"));
        ApiClient.getInstance().getService().updatePhone(API, RequestHeaders.getUserHeaders(app), phone).blockingFirst();
        AppConfig.PHONE.put("13800002222", app);
        AppConfig.PHONE_BIND_ENABLED.save(true, app);
        openWalletTab();
        android.app.Activity main = driver.current();
        driver.tap("Withdraw");
        driver.settle(1000);
        ((androidx.recyclerview.widget.RecyclerView) driver.find("wallet_withdraw_bank_recycler")).scrollToPosition(3);
        driver.settle(300);
        driver.tap("Add digiccy");
        driver.tap("send_code_button");
        driver.settle(1000);
        enterTextedCode("13800002222", "code_edit", "confirm_button");
        driver.settle(500);
        android.app.Activity bind = driver.current();
        assertTrue(String.valueOf(bind), bind instanceof com.alpha.common.ui.activity.personalCenter.bindBankCard.BindDigitalActivity);
        driver.type("et_bind_digital_address", "TDigitalAddress0002");
        driver.tap("btn_bind_digital_submit");
        driver.settle(1500);
        shadowOf(main).receiveResult(bind.getIntent(), android.app.Activity.RESULT_OK, null);
        driver.settle(1000);
        assertEquals("TDigitalAddress0002", ((android.widget.TextView) driver.find("wallet_withdraw_bank_no")).getText().toString());
        ((androidx.recyclerview.widget.RecyclerView) driver.find("wallet_withdraw_bank_recycler")).scrollToPosition(3);   // the bound address's row
        driver.settle(300);
        assertTrue(driver.text(), driver.text().contains(app.getString(StringRes.digiccyNameLabel) + ":USDT"));
    }

    /** Job 3: the withdraw page's Alipay row adds the account with its QR picture: the picture is uploaded, the bound account carries its URL, and the page shows the account. */
    @Test
    public void addAlipayAccountWithQrPicture() throws Exception {
        login("alipay1", "01");
        AppConfig.BANK_ACCOUNT_NAME.put("Wang", app);
        java.io.File picture = new java.io.File(app.getCacheDir(), "qr.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri picked = android.net.Uri.parse("content://gallery/images/7");
        shadowOf(app.getContentResolver()).setCursor(picked, new org.robolectric.fakes.BaseCursor() {   // the gallery's row for it
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return picture.getPath(); }
            @Override public void close() { }
        });
        openWalletTab();
        driver.tap("Withdraw");
        driver.settle(1000);
        android.app.Activity main = driver.current();
        ((androidx.recyclerview.widget.RecyclerView) driver.find("wallet_withdraw_bank_recycler")).scrollToPosition(2);
        driver.settle(300);
        driver.tap(app.getString(StringRes.addPayType02));
        android.app.Activity add = driver.current();
        assertTrue(String.valueOf(add), add instanceof com.alpha.common.ui.activity.takeCash.WithdrawAddAccountActivity);
        driver.touch(driver.find("uploadImage"));
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the click a touch makes runs next
        shadowOf(add).receiveResult(shadowOf(app).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().setData(picked));
        driver.type("accountNumberInput", "alipay-wang");
        driver.tap("submitText");
        driver.settle(1500);
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(add.getIntent(), android.app.Activity.RESULT_OK, null);
        driver.settle(1000);
        assertEquals("alipay-wang", ((android.widget.TextView) driver.find("wallet_withdraw_bank_no")).getText().toString());
        String url = ApiClient.getInstance().getService().queryLotUserBankInfo(API, RequestHeaders.getUserHeaders(app))
                .blockingFirst().getData().getLotUserAlipayList().get(0).getImgUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    /** Job 7: the account detail filtered by one trade type shows only that type's rows. */
    @Test
    public void accountDetailByType() {
        login("detail1", "01");
        RechargeRequest recharge = new RechargeRequest();
        recharge.setTotalFee("100");
        recharge.setRechargeType("1");
        ApiClient.getInstance().getService().recharge(API, RequestHeaders.getUserHeaders(app), recharge).blockingFirst();
        BorrowRequest borrow = new BorrowRequest();
        borrow.setMoney("300");
        ApiClient.getInstance().getService().borrowFromJiebei(API, RequestHeaders.getUserHeaders(app), borrow).blockingFirst();
        driver.start(new Intent(app, AccountDetailActivity.class));
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Recharge R") && driver.text().contains("Borrowed"));
        driver.tap("filter");
        ((androidx.drawerlayout.widget.DrawerLayout) driver.find("drawer_layout")).openDrawer(android.view.Gravity.END, false);
        ((android.widget.Spinner) driver.find("sp_screen_type")).setSelection(1);   // Recharge
        driver.tap("btn_screen_search");
        driver.settle(1500);
        assertTrue(driver.text(), driver.text().contains("Recharge R") && !driver.text().contains("Borrowed"));
    }

    /** Job 4 from the withdraw page: its prompt opens the fund password setting (request code 3); once set, the page drops its set-password link. */
    @Test
    public void fundPasswordSetFromWithdrawPage() {
        login("wallet9", "01");
        openWalletTab();
        android.app.Activity main = driver.current();
        driver.tap("Withdraw");
        driver.settle(1000);
        android.view.View link = driver.find("wallet_withdraw_set_fund_password");
        driver.tap("btn_dialog_fund_password_set");
        android.app.Activity set = driver.current();
        assertTrue(String.valueOf(set), set instanceof FundPasswordActivity);
        driver.type("grid_fund_password_new", "1234");
        driver.type("grid_fund_password_confirm", "1234");
        driver.tap("btn_fund_password_submit");
        driver.settle(1500);
        assertTrue(set.isFinishing());
        shadowOf(main).receiveResult(set.getIntent(), android.app.Activity.RESULT_OK, null);
        driver.settle(500);
        assertTrue(!link.isShown());
    }

    /** Job 4 from the Me tab's Withdraw: its prompt sets the fund password, then the withdrawal types open (the home tab asked for location first: allowed). */
    @Test
    public void fundPasswordSetFromMeTabWithdraw() {
        login("wallet10", "01");
        driver.launch();
        driver.tap("main_tab_me");
        driver.tap("layout_personal_withdraw");
        driver.tap("btn_dialog_fund_password_set");
        driver.type("grid_fund_password_new", "1234");
        driver.type("grid_fund_password_confirm", "1234");
        driver.tap("btn_fund_password_submit");
        driver.settle(1500);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof WithdrawTypeActivity);
    }

    /** Job 5: a plain coupon's status card opens the code step; the code texted to the phone exchanges it (a wrong one is refused). */
    @Test
    public void couponExchangedWithSmsCode() {
        login("coupon1", "01");
        driver.start(new Intent(app, GiftActivity.class));
        driver.settle(1500);
        driver.tap("Phone coupon");
        driver.settle(1000);
        driver.tap(app.getString(StringRes.coupon_status_usable));
        driver.type("coupon_phone_edit", "13800003333");
        driver.tap("coupon_send_code");
        driver.settle(1000);
        assertEquals("Code sent", ShadowToast.getTextOfLatestToast());
        enterTextedCode("13800003333", "coupon_code_edit", "coupon_confirm");
        driver.settle(1500);
        assertEquals(5.0, balance("coupon1"), 0.001);
        assertTrue(driver.text(), driver.text().contains("Prizes claimed: 5.00") && driver.text().contains(app.getString(StringRes.coupon_status_used)));
    }
}
