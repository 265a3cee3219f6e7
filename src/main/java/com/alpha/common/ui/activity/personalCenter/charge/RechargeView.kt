/*
 * Callback the recharge presenter uses to tell its screen a recharge succeeded.
 */
package com.alpha.common.ui.activity.personalCenter.charge

interface RechargeView {
    fun onRechargeSuccess()
}
