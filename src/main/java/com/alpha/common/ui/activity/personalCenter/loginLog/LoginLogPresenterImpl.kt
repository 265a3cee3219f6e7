/*
 * Requests the login records through ApiClient's service, subscribing on the IO scheduler and
 * observing on the main thread. On success the records go to the view, and on failure a toast is
 * shown. Each subscription handed to onBind is added to one shared container, which onDestroy
 * clears. onDestroy also nulls the view, and the other lifecycle hooks do nothing.
 */
package com.alpha.common.ui.activity.personalCenter.loginLog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alpha.common.StringRes
import com.obrovan.test.ApiObserver
import com.obrovan.test.CompositeDisposable
import com.obrovan.test.LoginRecord
import com.obrovan.test.RequestHeaders
import com.obrovan.test.ApiClient
import com.obrovan.test.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginLogPresenterImpl(
    private val context: Context, view: LoginLogView
) : LoginLogPresenter {

    /**
     * The constructor's view is copied into a nullable var so that onDestroy can release it, and
     * every callback reaches it through a safe call.
     */
    private var view: LoginLogView? = view
    private val disposables = CompositeDisposable()
    override fun loadLoginLogs() {
        // The query string resource and guest headers are sent; each call starts a new request, so
        // repeated loads deliver separate results to the view.
        ApiClient.getInstance().service.findUserLoginLog(
                context.getString(StringRes.login_log_query), RequestHeaders.getGuestHeaders(context)

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<LoginRecord>>(false, context) {
                override fun onSuccess(data: List<LoginRecord>?) {
                    view?.showLoginLogs(data)  // 更新 UI
                }

                // TextUtils.isEmpty is true for both null and "", so either case shows the generic
                // request_failed message instead of a blank toast.
                override fun onFailure(error: String?) {
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.show(StringRes.request_failed, context)
                    } else {
                        ToastUtils.show(error, context)
                    }
                }

                override fun onRequestDone() {
                }

                // Each subscription is stored so that onDestroy can clear it together with the
                // others.
                override fun onBind(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun onDestroy() {
        disposables.clear()
        view = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 初始化操作（空实现）
    }

    override fun onPause() {
        // 生命周期方法（空实现）
    }

    override fun onResume() {
        // 生命周期方法（空实现）
    }

    override fun onStart() {
        // 生命周期方法（空实现）
    }

    override fun onStop() {
        // 生命周期方法（空实现）
    }
}
