/*
 * Shows a room's banker ranking together with the current user's own rank, avatar and balance,
 * with pull-to-refresh and a countdown to the next lottery period. onCreate builds a
 * BankerRankPresenter and forwards every lifecycle call to it. It then hands the intent's target
 * id and optional record to the presenter and loads the ranks. The presenter answers through the
 * BankerRankView callbacks. When the countdown ends, or the screen resumes with the countdown at
 * zero after a period was received, the next period is requested.
 */
package com.alpha.book.ui.activity.banker

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alpha.tg050201.R
import com.obrovan.test.BankerRankListBinding
import com.obrovan.test.BankerRankAdapter
import com.obrovan.test.BaseActivity
import com.obrovan.test.DividerDecoration
import com.obrovan.test.ImageLoader
import com.obrovan.test.LotteryRecord3
import com.obrovan.test.RankEntity
import com.obrovan.test.StatusBarUtil

class BankerRankListActivity : BaseActivity(), BankerRankView, View.OnClickListener {
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.back_banker_rank->{
                finish()
            }
        }
    }

    private lateinit var binding: BankerRankListBinding
    private lateinit var mPresenter : BankerRankPresenter
    private var lotteryId:String?=null
    /**
     * True while a pull-to-refresh rank request is running; showRanks clears it, and the presenter
     * calls showRanks on both success and failure.
     */
    private var loading = false
    // set once a lottery period has been received, so onResume may request the next one
    private var canLoad = false
    private lateinit var mAdapter: BankerRankAdapter

    override fun onDestroy() {
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mPresenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refetches only if the timer ran out and a lottery request has already succeeded; canLoad
        // stays false when the countdown was started only from the intent's record.
        if (binding.nextCountdown.remainTime==0L&&canLoad){
            mPresenter.requestLottery(1,false,true)
        }
        mPresenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.onStart()
    }
    override fun onStop() {
        mPresenter.onStop()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this,true)
        super.onCreate(savedInstanceState)
        binding = BankerRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter= BankerRankPresenter(this,this)
        mPresenter.onCreate(savedInstanceState)
        bindClicks()
        // Must run after the presenter exists. It sets the target id before passing the record, so
        // any lottery request started by handleLotteryRecord sends that id.
        readIntent()
        initView()
        mPresenter.loadRankList(lotteryId)
    }

    private fun initView() {
        // A pull during a running request is ignored; the spinner stays until that request's
        // showRanks turns it off.
        binding.refreshLayout.setOnRefreshListener {
            if (!loading){
                requestRanks()
            }
        }
        binding.rankList.setHasFixedSize(true)
        binding.rankList.itemAnimator = DefaultItemAnimator()
        binding.rankList.layoutManager = LinearLayoutManager(this)
        mAdapter = BankerRankAdapter()
        binding.rankList.adapter = mAdapter
        binding.rankList.addItemDecoration(
            DividerDecoration.DividerBuilder(this)
                .setColorRes(R.color.white_e6e6e6)
                .setSizeRes(R.dimen.line_recycler_devieder)
                .setSizeRes(
                    R.dimen.recycler_devider_margin_5dp, R.dimen.recycler_devider_margin_5dp
                )
                .build()
        )
        // Each finished countdown asks for the next period, and the presenter restarts the timer
        // through startCountdown.
        binding.nextCountdown.setOnCountdownEndListener {
            mPresenter.requestLottery(1,false,true)
        }
    }

    private fun bindClicks() {
        binding.backButton.setOnClickListener(this)
    }

    private fun readIntent(){
        val intent = intent ?: return
        lotteryId = intent.getStringExtra("id")
        intent.getStringExtra("targetId")?.let {
            mPresenter.setLotteryId(it)
        }
        intent.getParcelableExtra<LotteryRecord3>("record")?.let {
            mPresenter.handleLotteryRecord(it)
        }
    }

    private fun requestRanks(){
        if (!loading) {
            loading = true
            mPresenter.loadRankList(lotteryId)
        }
    }

    /**
     * Also receives an empty list when loading fails or returns no ranks, so the refresh state is
     * reset on either outcome.
     */
    override fun showRanks(queueRankEntityList: List<RankEntity>) {
        loading=false
        binding.refreshLayout.isRefreshing=false
        mAdapter.setItems(queueRankEntityList)
    }

    override fun showUserInfo(userCode: String?, icon: String?,rank:String?,money:String?) {
        binding.usernameText.text = userCode
        ImageLoader.loadImage(binding.avatarImage,icon, R.color.transparent, this)
        binding.rankText.text = rank
        binding.moneyText.text = money
    }

    override fun markLoaded() {
        canLoad=true
    }

    /**
     * num is endTime minus sysDate, as computed by the presenter.
     */
    override fun startCountdown(periodNo: String, num:Long, b: Boolean) {
        binding.nextCountdown.start(num)
    }
}
