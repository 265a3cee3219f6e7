/*
 * Callbacks through which BankerRankPresenter fills the rank screen and drives its period
 * countdown.
 */
package com.alpha.book.ui.activity.banker

import com.obrovan.test.RankEntity

interface BankerRankView {
    fun markLoaded()
    fun showRanks(queueRankEntityList: List<RankEntity>)
    fun showUserInfo(userCode: String?, icon: String?,  rank:String?, money : String? )
    fun startCountdown(periodNo: String, num: Long, b: Boolean)
}
