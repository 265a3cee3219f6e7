/*
 * Contract for favorite actions: two ways to save a lottery, a message hook, and onDestroy, which
 * the owner calls when its screen goes away.
 */
package com.obrovan.test;

/** Saves a lottery as a favorite: on the server (the user's favorites) or in local storage (recently played). */
public interface FavoritePresenter {
    void onMessage(String message);

    void addFavoriteRemote(LotteryCategory lottery);

    void addFavoriteLocal(LotteryCategory lottery);

    void onDestroy();
}
