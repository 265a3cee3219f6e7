/*
 * Callbacks for an uploaded image URL and for finishing the add-account flow.
 */
package com.alpha.common.ui.activity.takeCash;

public interface WithdrawAccountView {

    void onImageUploaded(String imgUrl);

    void onFinished();
}
