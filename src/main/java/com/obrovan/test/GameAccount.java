/*
 * Extends PlatformBalance with a main-wallet flag and three currency strings. The five-argument
 * constructor sets only the flag and the base fields, so currency, currencyIcon and
 * localCurrencyIcon stay null until their setters run.
 */
package com.obrovan.test;

/**
 * A platform balance as game/queryLotUserAccount and game/transform answer it. On the transfer
 * page the main wallet is one more entry, marked isMain "1"; the currency fields say what each
 * balance is kept in.
 */
public class GameAccount extends PlatformBalance {
    private String isMain;
    private String currency;
    private String currencyIcon;
    private String localCurrencyIcon;

    public GameAccount() {
    }

    public GameAccount(String platformId, String platformCode, String platformName, double balance, String isMain) {
        super(platformId, platformCode, platformName, balance);
        this.isMain = isMain;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public String getLocalCurrencyIcon() {
        return localCurrencyIcon;
    }

    public void setLocalCurrencyIcon(String localCurrencyIcon) {
        this.localCurrencyIcon = localCurrencyIcon;
    }

    /** What the platform picker shows for this entry. */
    @Override
    public String toString() {
        // Name, two spaces, then the balance through NumberFormatUtils.format; a null name prints
        // as "null".
        return getPlatformName() + "  " + NumberFormatUtils.format(getBalance());
    }
}
