/*
 * Callback that hands over a whole loaded list of PlatformBalance items at once.
 */
package com.obrovan.test;

import java.util.List;

public interface ItemsListener {
    void onItemsLoaded(List<PlatformBalance> bankCards);
}
