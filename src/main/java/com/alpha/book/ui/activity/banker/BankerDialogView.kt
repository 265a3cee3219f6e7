/*
 * Declares the screen callbacks for a banker room dialog. They cover loading, error and empty
 * states, the member list, banker details, round status with remaining time and period text, admin
 * state and timed messages. Two further callbacks report that a continue request finished and that
 * the banker status check ended, and another joins the chat conversation.
 */
package com.alpha.book.ui.activity.banker

import android.text.SpannableStringBuilder
import com.obrovan.test.QuickConversation
import io.rong.imlib.model.Conversation

interface BankerDialogView {
    fun showLoading()
    fun showError()
    fun showEmptyState()
    fun showMembers(members: List<QuickConversation>)
    fun setInputEnabled(enabled: Boolean)
    fun dismissDialog()
    fun joinChatRoom(conversationType: Conversation.ConversationType, targetId: String, isSystemBanker: Boolean)
    fun hideLoading()
    fun showBankerInfo(bankerIcon: String?, bankerName: String?, bankerGuid: String?, totalBalance: Double?)
    fun showStatus(showNext: Boolean, isDealing: Boolean, status: String, bankerCardNos: List<String>?, remainingTime: Long,periodNo: SpannableStringBuilder)
    fun showTitle(period: String)
    fun showAdminState(isAdmin: Boolean, bankerStatus: String?)
    fun showMessageWithTimer(message: SpannableStringBuilder, eventType: String, delayInterval: Long, isNotify: Boolean)
    fun onContinueDone()
    fun onBankerStatusChecked()
}
