/*
 * Callbacks the transfer presenter can use: two password dialogs, an amount check and navigation
 * to success.
 */
package com.alpha.book.ui.activity.yubao;

public interface YuBaoTransferView {
    void showPasswordDialog();

    void showSetPasswordDialog();

    boolean isAmountValid();

    void navigateToSuccess();
}
