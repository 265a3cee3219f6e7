/*
 * Presenter contract: the BaseView lifecycle hooks plus loading login logs.
 */
package com.alpha.common.ui.activity.personalCenter.loginLog

import com.obrovan.test.BaseView

interface LoginLogPresenter : BaseView {

    fun loadLoginLogs()
}
