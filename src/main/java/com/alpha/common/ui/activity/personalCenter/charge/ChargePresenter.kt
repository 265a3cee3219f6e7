/*
 * Sends a recharge request for ChargeKmActivity and reports the outcome. recharge fills a
 * RechargeRequest, calls the API on the io scheduler and handles the reply on the main thread. On
 * success it shows a toast and calls onRechargeSuccess on the view; on failure it only shows a
 * toast. Each subscription is added to a shared disposables container, and onDestroy clears it and
 * nulls viewRef; the other lifecycle hooks do nothing.
 */
package com.alpha.common.ui.activity.personalCenter.charge

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alpha.common.StringRes
import com.obrovan.test.ApiClient
import com.obrovan.test.ApiObserver
import com.obrovan.test.BaseView
import com.obrovan.test.ChargeAction
import com.obrovan.test.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.obrovan.test.NumberFormatUtils
import com.obrovan.test.RechargeRequest
import com.obrovan.test.RequestHeaders
import com.obrovan.test.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChargePresenter(private val context: Context, private val view: RechargeView) : BaseView {

    private val disposables = CompositeDisposable()
    /**
     * Copy of the view that onDestroy sets to null, so a reply arriving afterwards only shows its
     * toast.
     */
    private var viewRef: RechargeView? = view
    private val appContext = context

    fun recharge(
        totalFee: Double,
        rechargeType: String?,
        channelId: String?,
        payTypeCode: String?,
        companyAccountId: String?,
        cardSecret: String?
    ) {
        val request = RechargeRequest()

        // Type "01" sends the company account; other types send the channel and card secret
        if ("01" == rechargeType) {
            // Both branches format totalFee and set rechargeType the same way; only the
            // identifying fields differ.
            request.totalFee = NumberFormatUtils.format(totalFee)
            request.rechargeType = rechargeType
            request.companyAccountId = companyAccountId
        } else {
            request.totalFee = NumberFormatUtils.format(totalFee)
            request.rechargeType = rechargeType
            request.channelId = channelId
            // The card secret travels in the request's bankCode field.
            request.bankCode = cardSecret
        }

        // The endpoint path and the headers are both resolved from the application context on
        // every call.
        ApiClient.getInstance().service.recharge(
            appContext.getString(StringRes.rechargeEndpoint),
            RequestHeaders.getUserHeaders(appContext),
            request
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ChargeAction?>(false, appContext) {
                override fun onSuccess(result: ChargeAction?) {
                    ToastUtils.show(StringRes.rechargeSuccess, appContext)
                    if (viewRef != null) {
                        viewRef!!.onRechargeSuccess()
                    }
                }

                override fun onFailure(message: String?) {
                    // A null or empty server message falls back to the generic failure string.
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.show(StringRes.rechargeFailed, appContext)
                    } else {
                        ToastUtils.show(message, appContext)
                    }
                }

                // Collecting each Disposable lets onDestroy's disposables.clear() reach requests
                // still in flight.
                override fun onBind(d: Disposable) {
                    disposables.add(d)
                }

                override fun onRequestDone() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        disposables.clear()
        viewRef = null
    }
}
