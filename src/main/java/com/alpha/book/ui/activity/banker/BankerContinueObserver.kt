/*
 * Reports the result of a banker continue request for a BankerRoomPresenter by toast, then updates
 * the presenter's view. Its subscription is added to the presenter's requestDisposable, so the
 * presenter can cancel it.
 */
package com.alpha.book.ui.activity.banker

import android.content.Context
import android.text.TextUtils
import com.alpha.tg050201.R
import com.obrovan.test.ApiObserver
import com.obrovan.test.BaseResponse
import io.reactivex.disposables.Disposable
import com.obrovan.test.ToastUtils

class BankerContinueObserver(context: Context,private val presenter:BankerRoomPresenter):
    ApiObserver<BaseResponse>(
        context
    ) {

    override fun onSuccess(baseResponse: BaseResponse?) {
        ToastUtils.show(R.string.banker_continue_success_tip, presenter.context)
        if (!presenter.isSystemRoom()){
            // In rooms that are not system rooms, pending work in delayDisposable is cancelled and
            // input is disabled before onContinueDone is called.
            presenter.delayDisposable.clear()
            presenter.view?.setInputEnabled(false)
        }
        presenter.view?.onContinueDone()
    }

    override fun onFailure(error: String?) {
        // A null or empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(error)) {
            ToastUtils.show(R.string.network_error, presenter.context)
        } else {
            ToastUtils.show(error, presenter.context)
        }
    }

    override fun onBind(d: Disposable) {
        presenter.requestDisposable.add(d)
    }

    override fun onRequestDone() {}
}
