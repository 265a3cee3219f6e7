/*
 * Click listener that passes the given entity's maintainContact and the owning MaintainActivity to
 * KeyboardUtils.callPhone whenever the attached view is tapped.
 */
package com.alpha.common.ui.activity

import android.view.View
import com.obrovan.test.KeyboardUtils
import com.obrovan.test.MaintainEntity

internal class ContactClickListener(
    private val maintainEntity: MaintainEntity,
    private val activity: MaintainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        KeyboardUtils.callPhone(activity,maintainEntity.maintainContact)
    }
}
