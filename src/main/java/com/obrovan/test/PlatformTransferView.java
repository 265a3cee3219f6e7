/*
 * The presenter calls these on the main thread; onPlatformsUpdated comes before onItemRefresh,
 * whose position indexes that new list.
 */
package com.obrovan.test;

import java.util.List;

/**
 * What the platform-transfer presenter tells its page: the rate for a currency pair, the wallet
 * list (first load or after a refresh), a refreshed row, and a finished transfer.
 */
public interface PlatformTransferView {
    void onRateInfoLoaded(CurrencyExchangeInfo rateInfo);

    void onFormReset();

    void onItemRefresh(int position);

    void onPlatformsUpdated(List<GameAccount> categories);

    void onPlatformListLoaded(List<GameAccount> categories);
}
