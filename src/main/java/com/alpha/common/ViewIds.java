/*
 * Each field is a view id for findViewById. An id finds a view only inside a tree that declares
 * it, so looking it up from another layout's root returns null. When two views share an id,
 * findViewById returns the first one it meets.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ViewIds {
    public static final int account_info_layout = R.id.account_info_layout;
    public static final int account_name = R.id.account_name;
    public static final int account_name_label = R.id.account_name_label;
    public static final int action_text = R.id.action_text;
    public static final int amount_input = R.id.amount_input;
    public static final int amount_layout = R.id.amount_layout;
    /**
     * Ids such as back, close and confirm are generic names that several layouts may share, so
     * search from the right root view.
     */
    public static final int back = R.id.back;
    public static final int bank_icon = R.id.bank_icon;
    public static final int bank_list = R.id.bank_list;
    public static final int bank_name = R.id.bank_name;
    public static final int close = R.id.close;
    public static final int confirm = R.id.confirm;
    public static final int convert_text = R.id.convert_text;
    public static final int copy = R.id.copy;
    public static final int copyTip = R.id.copyTip;
    public static final int dialog_cancel = R.id.dialog_cancel;
    public static final int dialog_confirm = R.id.dialog_confirm;
    public static final int dismissArea = R.id.dismissArea;
    public static final int explain = R.id.explain;
    /**
     * facebook through whatsapp, together with qq, skype, telegram, twitter, wechat and weibo, are
     * separate ids, one per app name.
     */
    public static final int facebook = R.id.facebook;
    public static final int money_hint = R.id.money_hint;
    public static final int pay_button = R.id.pay_button;
    public static final int qq = R.id.qq;
    public static final int quick_money_list = R.id.quick_money_list;
    public static final int rate_text = R.id.rate_text;
    public static final int remark_input = R.id.remark_input;
    public static final int remark_label = R.id.remark_label;
    public static final int remark_web_view = R.id.remark_web_view;
    public static final int skype = R.id.skype;
    public static final int telegram = R.id.telegram;
    public static final int twitter = R.id.twitter;
    public static final int wechat = R.id.wechat;
    public static final int weibo = R.id.weibo;
    public static final int whatsapp = R.id.whatsapp;
}
