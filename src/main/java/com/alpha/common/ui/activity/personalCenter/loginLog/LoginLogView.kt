/*
 * Callback through which the presenter hands loaded, possibly null, login records to the screen.
 */
package com.alpha.common.ui.activity.personalCenter.loginLog

import com.obrovan.test.LoginRecord

interface LoginLogView {
    fun showLoginLogs(loginLogs: List<LoginRecord>?)
}
