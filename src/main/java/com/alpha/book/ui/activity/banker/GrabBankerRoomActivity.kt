package com.alpha.book.ui.activity.banker

import com.obrovan.test.AppConfig
import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.iwgang.countdownview.CountdownView

import com.alpha.book.iMlib.ChatMessageManager
import com.alpha.tg050201.R
import com.obrovan.test.ActivityGrabBankerRoomBinding
import com.obrovan.test.AdminEvent
import com.obrovan.test.BalanceChangeEvent
import com.obrovan.test.BankerBetInfo
import com.obrovan.test.BankerContinueDialog
import com.obrovan.test.BankerRecordAdapter
import com.obrovan.test.BankerRecordInfo
import com.obrovan.test.BaseActivity
import com.obrovan.test.BetFragment
import com.obrovan.test.BettingData
import com.obrovan.test.BottomDialog
import com.obrovan.test.ChatRoomGameFragment
import com.obrovan.test.ConnSuccessEvent
import com.obrovan.test.DividerDecoration
import com.obrovan.test.ImageLoader
import com.obrovan.test.JoinCallback
import com.obrovan.test.LayoutCommonRecyclerBinding
import com.obrovan.test.LayoutSpeakBinding
import com.obrovan.test.LotteryBinding
import com.obrovan.test.LotteryEvent
import com.obrovan.test.LotteryGridAdapter
import com.obrovan.test.LotteryTrendBuilder
import com.obrovan.test.MoreMenuAdapter
import com.obrovan.test.NumberFormatUtils
import com.obrovan.test.OnConnectedCallback
import com.obrovan.test.PK10Adapter
import com.obrovan.test.PlayConfig
import com.obrovan.test.QuickConversation
import com.obrovan.test.QuickTalkDialog
import com.obrovan.test.RecentLotteryAdapter
import com.obrovan.test.ScreenUtils
import com.obrovan.test.StatusBarUtil
import com.obrovan.test.ToastUtils
import com.obrovan.test.ViewUtils
import com.obrovan.test.ActivityCallback

import io.rong.imkit.RongIM
import io.rong.imkit.utilities.ExtensionHistoryUtil
import io.rong.imlib.common.DeviceUtils
import io.rong.imlib.model.Conversation

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

/**
 * Implements BankerDialogView so the presenter can drive the UI. It implements
 * View.OnClickListener for the back button, the list icon and the overlay background. It
 * implements ChatRoomGameFragment.ChatEventListener to receive events from the chat fragment.
 */
class GrabBankerRoomActivity : BaseActivity(), BankerDialogView, View.OnClickListener, ChatRoomGameFragment.ChatEventListener {

    /**
     * onCreate creates the presenter before any saved-state or intent value is written into it.
     * Every later method reads room identifiers through it, such as the game code, room id, owner
     * id and banker user id.
     */
    private lateinit var presenter: BankerRoomPresenter
    private lateinit var binding: ActivityGrabBankerRoomBinding
    private lateinit var includeBinding: LayoutSpeakBinding
    /**
     * Binding of the most recently inflated draw-history popup. It is kept so dismissDialog can
     * stop that popup's refresh spinner, and it is not cleared when the popup closes.
     */
    private var lotteryBinding: LotteryBinding? = null
    /**
     * Lottery id taken from the "id" intent extra or from saved state. It filters incoming
     * LotteryEvents, feeds fetchPeriodInfo, and is passed to BetFragment and the detail and
     * rank-list screens as "targetId".
     */
    private var requestId: String? = null
    /**
     * Becomes true the first time a countdown starts and never goes back to false. onResume
     * refetches period info only when this is true and the countdown has reached zero.
     */
    private var periodActive = false
    /**
     * True only between onResume and onPause. The period-change toast in showMessageWithTimer is
     * shown only while this is true.
     */
    private var resumed = false
    /**
     * Non-null only while the draw-history popup is open, because its dismiss listener clears it.
     * showError reloads the list through it.
     */
    private var recordAdapter: BankerRecordAdapter? = null
    /**
     * Speech mode from saved state, the intent or the latest BettingData. joinChatRoom shows the
     * quick-talk bar only when it equals "1", and passes it to ChatRoomGameFragment.
     */
    private var speakMode: String? = null
    private var conversationFragment: ChatRoomGameFragment? = null
    private var betFragment: BetFragment? = null
    /**
     * Stays 0 until joinChatRoom measures the quick-talk bar after layout. showMembers passes it
     * to QuickTalkDialog.
     */
    private var quickTalkHeight = 0

    /**
     * Bundle keys shared by onSaveInstanceState, which writes them, and the restore branch of
     * onCreate, which reads them back.
     */
    private val keyLotteryId: String = "lotteryId"
    private val keyChatRoomId: String = "chatRoomId"
    private val keyCode: String = "code"
    private val keyTitle: String = "title"
    private val keyRoomNo: String = "roomNo"
    private val keyRoomId: String = "roomId"
    private val keySystemRoom: String = "systemRoom"
    private val keySpeakMode: String = "speakMode"

    companion object {
        @JvmField
        var currentTargetId: String? = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is made transparent before super.onCreate runs.
        StatusBarUtil.setTransparent(this, true)
        super.onCreate(savedInstanceState)
        binding = ActivityGrabBankerRoomBinding.inflate(layoutInflater)
        includeBinding = binding.include
        // The presenter must exist before the saved-state branch below, because that branch writes
        // values straight into it.
        presenter = BankerRoomPresenter(this, this)
        setContentView(binding.getRoot())
        // Restores the same room values readIntentExtras reads, except banker status, which is
        // never saved. Values that are absent fall back to an empty string, or are skipped for the
        // system flag and room id.
        if (savedInstanceState != null) {
            requestId = savedInstanceState.getString(keyLotteryId)
            val system = savedInstanceState.getString(keySystemRoom)
            if (system != null) {
                presenter.setSystemRoomFlag(system)
            }
            presenter.setLotteryId(requestId ?: "")
            val code = savedInstanceState.getString(keyCode) ?: ""
            presenter.setGameCode(code)
            binding.textGrabBankerRoomTitle.setText(savedInstanceState.getString(keyTitle))
            val roomNo = savedInstanceState.getString(keyRoomNo) ?: ""
            presenter.setRoomNo(roomNo)
            val roomId = savedInstanceState.getString(keyRoomId)
            if (roomId != null) {
                presenter.setRoomId(roomId)
            }
            val chatRoomId = savedInstanceState.getString(keyChatRoomId)
            // A saved chat room id becomes the presenter's owner id and starts a chat request.
            // Without one the owner id is emptied, and onBettingReceived will then ignore every
            // banner.
            if (chatRoomId != null) {
                presenter.setOwnerId(chatRoomId)
                presenter.sendChatRequest(chatRoomId)
            } else {
                presenter.setOwnerId("")
            }
            speakMode = savedInstanceState.getString(keySpeakMode)
        }
        // presenter.onCreate runs only after the restored values are in place.
        presenter.onCreate(savedInstanceState)
        bindClickListeners()
        // Intent extras are applied after the restore branch. Whenever an intent is present, its
        // values are the ones the activity ends up with, including requestId and speakMode.
        readIntentExtras()
        // initView must follow readIntentExtras, because it branches on presenter.isSystemRoom(),
        // which depends on the "type" extra.
        initView()
        // First period fetch, passing true as the first argument. The refetch in onResume passes
        // false there and true as the last argument.
        presenter.fetchPeriodInfo(true, requestId ?: "", 1, false, false)
        presenter.fetchGrabStatus(false)
        // Registered only after setup is done, so EventBus handlers always find the presenter and
        // bindings ready. Unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        // throttleFirst lets the first tap through and drops any others for one second. For
        // example, taps at 0.0 s, 0.4 s and 1.2 s trigger the action at 0.0 s and 1.2 s only.
        RxView.clicks(binding.imageGrabBankerRush)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(Consumer<Any?> { o ->
                if (binding.imageGrabBankerRush.isEnabled) {
                    // The grab button passes "1" to handleGrabAction, while onBackPressed passes
                    // "0" to the same method.
                    presenter.handleGrabAction("1")
                }
            })
        RxView.clicks(binding.imageGrabBankerRoomLottery)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(Consumer<Any?> { o -> showLotteryPopup() })
        RxView.clicks(includeBinding.imageSpeakQuick)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(Consumer<Any?> { o -> toggleQuickTalkFragment() })
        // The bet icon goes through the same callback the chat fragment uses, so both paths end in
        // showBetFragment.
        RxView.clicks(includeBinding.imageSpeakBet)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(Consumer<Any?> { o -> onExtensionDismissed() })
        // Only system rooms get the list icon, which opens the more menu in onClick. Other rooms
        // get the detail icon and start with the grab button disabled and greyed.
        if (presenter.isSystemRoom()) {
            binding.imageGrabBankerRoomList.setImageResource(R.drawable.ic_grab_banker_list)
        } else {
            binding.imageGrabBankerRoomList.setImageResource(R.drawable.ic_grab_banker_detail)
            setInputEnabled(false)
        }
    }

    /**
     * Makes the result grid non-interactive, then picks a layout. With results, the grid is shown.
     * With a null or empty list, a placeholder text is shown instead and the attribute text is
     * cleared.
     */
    override fun showStatus(
        showRefresh: Boolean,
        showExpand: Boolean,
        attribute: String,
        recentLotteries: List<String>?,
        latestPeriod: Long,
        periodNo: SpannableStringBuilder
    ) {
        binding.textGrabBankerRecentLottery.text = periodNo
        binding.gridGrabBankerRecentLottery.isClickable = false
        binding.gridGrabBankerRecentLottery.isPressed = false
        binding.gridGrabBankerRecentLottery.isEnabled = false
        val size = if (recentLotteries == null) 0 else recentLotteries.size
        if (size > 0) {
            binding.textGrabBankerRecentWinning.text = ""
            ViewUtils.setVisible(binding.textGrabBankerRecentWinning, false)
            ViewUtils.setVisible(binding.gridGrabBankerRecentLottery, true)
            showRecentLotteries(showRefresh, showExpand, attribute, recentLotteries, latestPeriod)
        } else {
            ViewUtils.setVisible(binding.textGrabBankerRecentWinning, true)
            binding.textGrabBankerRecentWinning.setText(R.string.betting_recent_lottering)
            ViewUtils.setVisible(binding.gridGrabBankerRecentLottery, false)
            binding.textGrabBankerRecentAttribute.text = ""
        }
    }

    /**
     * numColumns is always set to the number of results, so all of them sit in one row. For
     * example, 5 results give 5 columns. showRefresh takes precedence over the "pk10" game code,
     * and only that branch hands latestPeriod to the adapter.
     */
    private fun showRecentLotteries(
        showRefresh: Boolean,
        showExpand: Boolean,
        attribute: String,
        recentLotteries: List<String>?,
        latestPeriod: Long
    ) {
        // An empty attribute hides its TextView instead of showing blank text.
        if (!TextUtils.isEmpty(attribute)) {
            ViewUtils.setVisible(binding.textGrabBankerRecentAttribute, true)
            binding.textGrabBankerRecentAttribute.text = attribute
        } else {
            ViewUtils.setVisible(binding.textGrabBankerRecentAttribute, false)
        }
        val size = recentLotteries?.size ?: 0
        if (showRefresh) {
            val adapter = RecentLotteryAdapter(this, true)
            adapter.setDate(latestPeriod)
            adapter.setItems(recentLotteries)
            binding.gridGrabBankerRecentLottery.numColumns = size
            binding.gridGrabBankerRecentLottery.adapter = adapter
        } else if (presenter.getGameCode() == "pk10") {
            val adapter = PK10Adapter(this, LotteryTrendBuilder.buildBallListFromStrings(recentLotteries))
            binding.gridGrabBankerRecentLottery.numColumns = size
            binding.gridGrabBankerRecentLottery.adapter = adapter
        } else {
            val adapter = RecentLotteryAdapter(this, showExpand)
            adapter.setItems(recentLotteries)
            binding.gridGrabBankerRecentLottery.numColumns = size
            binding.gridGrabBankerRecentLottery.adapter = adapter
        }
    }

    /**
     * The balance change is forwarded only when the bet fragment exists and is attached. Otherwise
     * the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceChange(event: BalanceChangeEvent) {
        if (betFragment != null && betFragment!!.isAdded) {
            betFragment!!.updateBalance(event)
        }
    }

    /**
     * Reads the intent extras "id", "type", "code", "status", "title", "number", "value",
     * "targetId" and "speakMode". Missing string extras become empty strings, except the room id,
     * which keeps its earlier value when absent, and speakMode and requestId, which may become
     * null.
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            requestId = intent.getStringExtra("id")
            val system = intent.getStringExtra("type")
            if (system != null) {
                presenter.setSystemRoomFlag(system)
            }
            presenter.setLotteryId(requestId ?: "")
            presenter.setGameCode(intent.getStringExtra("code") ?: "")
            presenter.setBankerStatus(intent.getStringExtra("status") ?: "")
            binding.textGrabBankerRoomTitle.setText(intent.getStringExtra("title"))
            presenter.setRoomNo(intent.getStringExtra("number") ?: "")
            val roomId = intent.getStringExtra("value")
            if (roomId != null) {
                presenter.setRoomId(roomId)
            }
            val chatRoomId = intent.getStringExtra("targetId")
            // The same owner-id rule as the restore branch: a chat room id starts a chat request,
            // and its absence empties the owner id.
            if (chatRoomId != null) {
                presenter.setOwnerId(chatRoomId)
                presenter.sendChatRequest(chatRoomId)
            } else {
                presenter.setOwnerId("")
            }
            speakMode = intent.getStringExtra("speakMode")
        }
    }

    private fun bindClickListeners() {
        binding.imageGrabBankerRoomBack.setOnClickListener(this)
        binding.imageGrabBankerRoomList.setOnClickListener(this)
        binding.layoutChatRoomSpace.setOnClickListener(this)
        // When the countdown ends, the listener calls presenter.onNewPeriod(). No other code in
        // this class calls it.
        binding.countdownGrabBankerRoomCountdown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                presenter.onNewPeriod()
            }
        })
    }

    /**
     * Only the confirm action is wired, and it finishes the activity. commitAllowingStateLoss lets
     * the dialog be added even after the state has been saved.
     */
    private fun showQuitDialog() {
        val playConfig = PlayConfig()
        val content = getString(R.string.banker_quit_tip_content)
        val cancelText = getString(R.string.not_quit)
        val confirmText = getString(R.string.force_quit)
        val dialog = playConfig.setTexts(content, cancelText, confirmText)
        dialog.setConfirmListener(object : PlayConfig.ConfirmListener {
            override fun onConfirm() {
                finish()
            }
        })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, "banker_quit")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Sends the same "id" and "targetId" pair that showEmptyState uses for the rank list.
     */
    private fun openBankerDetail() {
        val bundle = Bundle()
        bundle.putString("id", presenter.getRoomId())
        bundle.putString("targetId", requestId)
        openActivity(BankerDetailActivity::class.java, bundle)
    }

    /**
     * Makes the overlay visible and collapses any open chat extension. It then reuses the existing
     * bet fragment after refreshData, or creates one from the presenter's room data on first use.
     * The custom animations apply to either show or add.
     */
    private fun showBetFragment() {
        ViewUtils.setVisible(binding.layoutChatRoom, true)
        hideConversationFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.out_top)
        val fragment = betFragment
        if (fragment != null) {
            fragment.refreshData()
            // FragmentTransaction.show returns the same transaction. Once a bet fragment exists,
            // this path therefore always commits and returns.
            if (transaction.show(fragment) != null) {
                transaction.commitAllowingStateLoss()
                return
            }
        }
        val newFragment = BetFragment.newInstance(
            requestId,
            presenter.getGameCode(),
            presenter.getRoomId(),
            presenter.getBankerUserId(),
            presenter.getOwnerId(),
            1,
            presenter.getBankerStatus()
        )
        betFragment = newFragment
        transaction.add(R.id.layout_chat_room_bet, newFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only collapses the chat fragment's extension panel when the fragment is attached. The
     * fragment itself stays added and visible.
     */
    private fun hideConversationFragment() {
        val fragment = conversationFragment
        if (fragment != null && fragment.isAdded) {
            fragment.collapseExtensionIfOpen()
        }
    }

    /**
     * Reached both from the chat fragment and from the bet icon click in initView.
     */
    override fun onExtensionDismissed() {
        showBetFragment()
    }

    /**
     * Does nothing when the presenter has no prize history. Each opening inflates a fresh layout
     * and adapter. Pull-to-refresh sends a new LotteryEvent to the presenter, and showError and
     * dismissDialog later reload the list and stop the spinner through the stored adapter and
     * binding.
     */
    private fun showLotteryPopup() {
        val record = presenter.getPrizeHistoryList()
        if (record != null) {
            val detailBinding = LotteryBinding.inflate(layoutInflater, null, false)
            lotteryBinding = detailBinding
            val root = detailBinding.getRoot()
            detailBinding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                public override fun onRefresh() {
                    presenter.onRecentEvent(LotteryEvent())
                }
            })
            detailBinding.recyclerView.setHasFixedSize(true)
            detailBinding.recyclerView.setLayoutManager(LinearLayoutManager(this@GrabBankerRoomActivity))
            recordAdapter = BankerRecordAdapter()
            recordAdapter!!.setGameType(presenter.getGameCode())
            recordAdapter!!.setData(record)
            detailBinding.recyclerView.setAdapter(recordAdapter)
            val builder = BottomDialog.Builder.create(
                this@GrabBankerRoomActivity,
                root
            )
            // Width is the screen width minus 12 dp converted to pixels, and height is 200 dp. For
            // example, if 12 dp converts to 36 px on a 1080 px screen, the popup is 1044 px wide.
            builder.setSize(
                ScreenUtils.getScreenWidth(this@GrabBankerRoomActivity) - ViewUtils.dpToPx(
                    12.0f,
                    this@GrabBankerRoomActivity
                ), ViewUtils.dpToPx(
                    200.0f,
                    this@GrabBankerRoomActivity
                )
            )
            val dialog = builder.build()
            // Clearing the adapter on dismiss stops showError from writing into a closed list.
            // lotteryBinding is left as it is.
            dialog?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                public override fun onDismiss() {
                    recordAdapter = null
                }
            })
            // The popup is anchored to the lottery icon, with 6 dp passed as the last argument.
            dialog?.showAtAnchor(
                binding.imageGrabBankerRoomLottery, 2, 0, 0, ViewUtils.dpToPx(
                    6.0f,
                    this@GrabBankerRoomActivity
                )
            )
        }
    }

    /**
     * Only stops the popup's refresh spinner. The popup itself stays open.
     */
    override fun dismissDialog() {
        val detailBinding = lotteryBinding
        if (detailBinding != null) {
            val refreshLayout = detailBinding.swipeRefresh
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false)
            }
        }
    }

    /**
     * The presenter receives only events whose lottery id is non-empty and equals requestId. For
     * example, "12" against "12" passes, while an empty or null id never passes. The bet fragment
     * receives every event, even a null one, as long as it is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLottery(event: LotteryEvent?) {
        if (!TextUtils.isEmpty(event?.getLotteryId()) && event?.getLotteryId() == requestId) {
            presenter.onRecentEvent(event)
        }
        if (betFragment != null && betFragment!!.isAdded) {
            betFragment!!.updateLottery(event)
        }
    }

    /**
     * Marks a period as started, shows the period text and restarts the countdown from
     * countdownMillis. The toast appears only while resumed and when showToast is true, with the
     * period string formatted into the resource text.
     */
    override fun showMessageWithTimer(periodNo: SpannableStringBuilder, period: String, countdownMillis: Long, showToast: Boolean) {
        periodActive = true
        binding.textGrabBankerRoomPeriod.text = periodNo
        binding.countdownGrabBankerRoomCountdown.start(countdownMillis)
        if (resumed && showToast) {
            val toastMsg = String.format(
                Locale.SIMPLIFIED_CHINESE,
                getString(R.string.betting_period_change_toast),
                period
            )
            ToastUtils.showWithDuration(toastMsg, 1, this)
        }
    }

    /**
     * Builds menu items from the resource ids in a typed array, using 0 for any missing entry. The
     * array is recycled after reading, as TypedArray requires. Index 0 opens the rank list through
     * showEmptyState, index 1 opens banker detail, and an index outside the adapter's range is
     * ignored.
     */
    private fun showMoreMenu() {
        val areaTitles = resources.obtainTypedArray(R.array.banker_menu_more)
        val items = ArrayList<Int>()
        val length = areaTitles.length()
        for (i in 0 until length) {
            items.add(areaTitles.getResourceId(i, 0))
        }
        areaTitles.recycle()
        val adapter = MoreMenuAdapter()
        adapter.setData(items)
        val detailBinding = LayoutCommonRecyclerBinding.inflate(layoutInflater, null, false)
        val view = detailBinding.getRoot()
        detailBinding.recyclerCommon.setHasFixedSize(true)
        detailBinding.recyclerCommon.setLayoutManager(LinearLayoutManager(this))
        val builder = DividerDecoration.DividerBuilder(this)
        builder.setColorRes(R.color.transparent)
        builder.setMarginRes(R.dimen.recycler_devider_margin_5dp)
        detailBinding.recyclerCommon.addItemDecoration(builder.build())
        detailBinding.recyclerCommon.setAdapter(adapter)
        val dialog = BottomDialog.Builder.create(this, view).build()
        adapter.setOnItemClickListener(object : ActivityCallback {
            public override fun onItemClick(index: Int) {
                if (adapter.getItemCount() > index && index > -1) {
                    dialog.dismiss()
                    if (index != 0) {
                        if (index == 1) {
                            openBankerDetail()
                        }
                    } else {
                        showEmptyState()
                    }
                }
            }
        })
        dialog.showAtAnchor(binding.imageGrabBankerRoomList, 2, 0, 0, 0)
    }

    /**
     * If the quick-talk dialog is showing and not being removed, it is dismissed. If no fragment
     * has that tag, the presenter is asked to refresh the quick items, and the dialog itself is
     * added in showMembers. A tagged dialog that is not showing is left alone.
     */
    private fun toggleQuickTalkFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag("quick_talk_fragment")
        if (fragment != null) {
            if (fragment is QuickTalkDialog) {
                val dialog = fragment.getDialog()
                if (dialog != null && dialog.isShowing() && !fragment.isRemoving()) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        } else {
            presenter.refreshQuickItems()
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns early when the button is already in the requested state. Saturation 0 renders the
     * grab button in greyscale, and 1 restores full color.
     */
    override fun setInputEnabled(enable: Boolean) {
        if (binding.imageGrabBankerRush.isEnabled == enable) {
            return
        }
        val colorMatrix = ColorMatrix()
        if (enable) {
            binding.imageGrabBankerRush.isEnabled = true
            binding.imageGrabBankerRush.isClickable = true
            colorMatrix.setSaturation(1.0f)
        } else {
            binding.imageGrabBankerRush.isEnabled = false
            binding.imageGrabBankerRush.isClickable = false
            colorMatrix.setSaturation(0.0f)
        }
        binding.imageGrabBankerRush.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    /**
     * With a current record, opens the rank list and sets the record's end time to its system date
     * plus the remaining countdown, minus 1000 ms. For example, a sysDate of 1,000,000 and 30,000
     * ms remaining give 1,029,000. Without a record, a new-period toast is shown.
     */
    override fun showEmptyState() {
        val record = presenter.getCurrentRecord()
        if (record != null) {
            val bundle = Bundle()
            bundle.putString("id", presenter.getRoomId())
            bundle.putString("targetId", requestId)
            val sysDate = record.getSysDate()
            val remainTime = binding.countdownGrabBankerRoomCountdown.remainTime
            val value = sysDate + remainTime
            record.setEndTime(value - 1000)
            bundle.putParcelable("record", presenter.getCurrentRecord())
            openActivity(BankerRankListActivity::class.java, bundle)
        } else {
            ToastUtils.show(R.string.banker_new_period_on_the_way, this)
        }
    }

    /**
     * Reloads the open popup list from the presenter's history, if the popup is open, and always
     * stops the refresh spinner.
     */
    override fun showError() {
        if (recordAdapter != null) {
            recordAdapter!!.setData(presenter.getPrizeHistoryList())
        }
        dismissDialog()
    }

    /**
     * Stores the admin id in the static slot and passes the enabled flag to the chat fragment's
     * game icon. The bet icon is updated only while it is visible.
     */
    override fun showAdminState(enable: Boolean, adminId: String?) {
        currentTargetId = adminId
        if (conversationFragment != null) {
            conversationFragment!!.setGameIconEnabled(enable)
        }
        if (ViewUtils.isVisible(includeBinding.imageSpeakBet)) {
            setSpeakButtonEnabled(includeBinding.imageSpeakBet, enable)
        }
    }

    /**
     * Null bet info from the chat fragment is ignored. Anything else goes to the presenter.
     */
    override fun onRedPacketReceived(info: BankerBetInfo?) {
        if (info != null) {
            presenter.onBankerBoundChanged(info)
        }
    }

    /**
     * Null record info is ignored. Anything else goes to the presenter.
     */
    override fun onGameResultReceived(info: BankerRecordInfo?) {
        if (info != null) {
            presenter.onBankerRoomUpdated(info)
        }
    }

    override fun onMessageRecalled(messageId: String?) {
    }

    override fun onMessagesRefreshed() {
    }

    /**
     * This view callback only closes the screen.
     */
    override fun hideLoading() {
        finish()
    }

    /**
     * Dismisses any "banker_continue" dialog that is showing, then always adds a new one. Confirm
     * calls applyForBanker and cancel calls finishBanker(false). onResult(true) only dismisses the
     * dialog, and onResult(false) calls finishBanker(true).
     */
    override fun showLoading() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag("banker_continue")
        if (fragment is BankerContinueDialog) {
            val dialog = fragment.getDialog()
            if (dialog != null && dialog.isShowing() && !fragment.isRemoving()) {
                fragment.dismissAllowingStateLoss()
            }
        }
        val dialog = BankerContinueDialog()
        val content = getString(R.string.banker_continue_tip_content)
        val cancelText = getString(R.string.give_up)
        val confirmText = getString(R.string.banker_continue)
        val wrappedDialog = dialog.setTexts(content, cancelText, confirmText)
        wrappedDialog.setListener(object : BankerContinueDialog.Listener {
            override fun onConfirm() {
                presenter.applyForBanker()
            }

            override fun onCancel() {
                presenter.finishBanker(false)
            }

            override fun onResult(dismissed: Boolean) {
                if (dismissed) {
                    wrappedDialog.dismissAllowingStateLoss()
                } else {
                    presenter.finishBanker(true)
                }
            }
        })
        transaction.add(wrappedDialog, "banker_continue")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows the same continue dialog as showLoading.
     */
    override fun onBankerStatusChecked() {
        showLoading()
    }

    /**
     * Despite its name, this writes the bound amount into the recognizance text, not the title.
     */
    override fun showTitle(bound: String) {
        binding.textGrabBankerRoomRecognizance.text = bound
    }

    /**
     * The tag must match the one toggleQuickTalkFragment looks up. The contact list is copied into
     * a new ArrayList before being handed to the dialog.
     */
    override fun showMembers(contacts: List<QuickConversation>) {
        val dialog = QuickTalkDialog.newInstance(presenter.getOwnerId(), ArrayList(contacts), quickTalkHeight)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, "quick_talk_fragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Same greying rule as setInputEnabled, but for any ImageView and without the early return.
     */
    private fun setSpeakButtonEnabled(view: ImageView, enabled: Boolean) {
        val matrix = ColorMatrix()
        if (enabled) {
            view.isEnabled = true
            view.isClickable = true
            matrix.setSaturation(1.0f)
        } else {
            view.isEnabled = false
            view.isClickable = false
            matrix.setSaturation(0.0f)
        }
        view.colorFilter = ColorMatrixColorFilter(matrix)
    }

    /**
     * A non-null avatar decides between the banker layout and the no-banker layout.
     * Visible/invisible switching keeps the layout space reserved. A null amount leaves the
     * previous recognizance text in place. The banker id reaches the bet fragment whenever it
     * exists, even if it is not attached.
     */
    override fun showBankerInfo(bankerId: String?, avatar: String?, name: String?, soaringAmount: Double?) {
        if (avatar != null) {
            ViewUtils.setVisibleOrInvisible(binding.layoutGrabBankerRoomBanker, true)
            ImageLoader.loadImage(binding.imageGrabBankerRoomAvatar, avatar, R.color.transparent, this)
            binding.textGrabBankerRoomBankerName.setText(name)
            ViewUtils.setVisibleOrInvisible(binding.textGrabBankerRoomRecognizance, true)
            if (soaringAmount != null) {
                binding.textGrabBankerRoomRecognizance.text = NumberFormatUtils.format(soaringAmount, 2, 3)
            }
            ViewUtils.setVisibleOrInvisible(binding.layoutGrabBankerRoomNoBanker, false)
        } else {
            ViewUtils.setVisibleOrInvisible(binding.layoutGrabBankerRoomBanker, false)
            ViewUtils.setVisibleOrInvisible(binding.textGrabBankerRoomRecognizance, false)
            ViewUtils.setVisibleOrInvisible(binding.layoutGrabBankerRoomNoBanker, true)
        }
        if (betFragment != null) {
            betFragment!!.setBankerId(bankerId)
        }
    }

    override fun onBettingReceived(banner: BettingData?) {
        // Reacts only when the owner id is non-empty and matches the banner's room id. speakMode
        // is updated first, because joinChatRoom reads it.
        if (banner != null && !TextUtils.isEmpty(presenter.getOwnerId()) && presenter.getOwnerId() == banner.getRyRoomId()) {
            speakMode = banner.getSpeechMode()
            val type = Conversation.ConversationType.CHATROOM
            joinChatRoom(type, presenter.getOwnerId(), presenter.isNotSelfBanker())
        }
    }

    /**
     * An open overlay is closed first, collapsing the chat extension. Otherwise the current banker
     * gets the quit dialog, a user whose grab succeeded sends "0" to handleGrabAction, and
     * everyone else gets the default back behaviour.
     */
    public override fun onBackPressed() {
        if (ViewUtils.isVisible(binding.layoutChatRoom)) {
            val fragment = conversationFragment
            if (fragment != null && fragment.isAdded) {
                fragment.collapseExtensionIfOpen()
            }
            ViewUtils.setVisible(binding.layoutChatRoom, false)
            return
        }
        val userId = AppConfig.USER_ID.get(this)
        if (userId == presenter.getBankerUserId()) {
            showQuitDialog()
        } else if (presenter.isGrabSucceeded()) {
            presenter.handleGrabAction("0")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dismisses the continue dialog only if it is showing and not already being removed.
     */
    override fun onContinueDone() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag("banker_continue")
        if (fragment is BankerContinueDialog) {
            val dialog = fragment.getDialog()
            if (dialog != null && dialog.isShowing() && !fragment.isRemoving()) {
                fragment.dismissAllowingStateLoss()
            }
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        presenter.onResume()
        // Covers a countdown that reached zero while the screen was not resumed. Only a period
        // that was actually started triggers the refetch.
        if (binding.countdownGrabBankerRoomCountdown.getRemainTime() == 0L && periodActive) {
            presenter.fetchPeriodInfo(false, requestId ?: "", 1, false, true)
        }
    }

    override fun onPause() {
        // The presenter is paused and the toast flag cleared before the superclass pause.
        presenter.onPause()
        resumed = false
        super.onPause()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun connSuccessEvent(event: ConnSuccessEvent) {
        val manager = ChatMessageManager.getInstance()
        manager.setOnConnectedCallback(presenter.getOwnerId(), object : OnConnectedCallback {
            public override fun onConnected() {
                val manager1 = ChatMessageManager.getInstance()
                manager1.joinChatRoom(presenter.getOwnerId(), -1, object : JoinCallback {
                    public override fun onJoined() {
                        joinChatRoom(
                            Conversation.ConversationType.CHATROOM,
                            presenter.getOwnerId(),
                            presenter.isNotSelfBanker()
                        )
                    }
                })
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun IMAdminEvent(event: AdminEvent) {
        // Computes a key with DeviceUtils.ShortMD5 from the current user id, the owner id and the
        // chat-room type name. The extension bar state for that key is reset to NORMAL, and then
        // the same rejoin as connSuccessEvent runs.
        val extra = DeviceUtils.ShortMD5(
            0,
            *arrayOf<String>(
                RongIM.getInstance().getCurrentUserId(),
                presenter.getOwnerId(),
                Conversation.ConversationType.CHATROOM.getName()
            )
        )
        ExtensionHistoryUtil.setExtensionBarState(
            this,
            extra,
            Conversation.ConversationType.CHATROOM,
            ExtensionHistoryUtil.ExtensionBarState.NORMAL
        )
        val manager = ChatMessageManager.getInstance()
        manager.setOnConnectedCallback(presenter.getOwnerId(), object : OnConnectedCallback {
            public override fun onConnected() {
                val manager1 = ChatMessageManager.getInstance()
                manager1.joinChatRoom(presenter.getOwnerId(), -1, object : JoinCallback {
                    public override fun onJoined() {
                        joinChatRoom(
                            Conversation.ConversationType.CHATROOM,
                            presenter.getOwnerId(),
                            presenter.isNotSelfBanker()
                        )
                    }
                })
            }
        })
    }

    public override fun onDestroy() {
        // Clears the static admin id and detaches the connected callback by passing null for this
        // owner id. EventBus is unregistered before the superclass runs.
        currentTargetId = null
        presenter.onDestroy()
        EventBus.getDefault().unregister(this)
        val manager = ChatMessageManager.getInstance()
        manager.setOnConnectedCallback(presenter.getOwnerId(), null)
        super.onDestroy()
    }

    /**
     * A null view or an unknown id does nothing. A tap on the overlay background closes the
     * overlay the same way the back button does.
     */
    public override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == R.id.image_grab_banker_room_back) {
            onBackPressed()
        } else if (id != null && id == R.id.image_grab_banker_room_list) {
            if (presenter.isSystemRoom()) {
                showMoreMenu()
            } else {
                openBankerDetail()
            }
        } else if (id != null && id == R.id.layout_chat_room_space) {
            val fragment = conversationFragment
            if (fragment != null && fragment.isAdded) {
                fragment.collapseExtensionIfOpen()
            }
            ViewUtils.setVisible(binding.layoutChatRoom, false)
        }
    }

    /**
     * Resets ChatMessageManager, decides whether the quick-talk bar is shown, then replaces the
     * chat fragment. For example, a logged-in, non-trial user with speakMode "1", SPEAK_STATE "0"
     * and SPEAK_BANNED false sees the bar, with the bet icon enabled according to enable. Any
     * other combination hides the bar.
     */
    override fun joinChatRoom(conversationType: Conversation.ConversationType, targetId: String, enable: Boolean) {
        val manager = ChatMessageManager.getInstance()
        manager.reset()
        // The quick-talk bar is shown only to logged-in, non-trial users who are allowed to speak
        run {
            val token = AppConfig.USER_ID.get(this)
            if (!TextUtils.isEmpty(token)) {
                val openVisitor = AppConfig.FREE_TRIAL.load(this)
                if (!openVisitor) {
                    val speakChat = "1" == speakMode
                    if (speakChat) {
                        val speakChatVal = AppConfig.SPEAK_STATE.get(this)
                        if ("0" == speakChatVal) {
                            val everyoneMute = AppConfig.SPEAK_BANNED.load(this)
                            if (!everyoneMute && "2" != speakMode) {
                                val tokenAgain = AppConfig.USER_ID.get(this)
                                if (!TextUtils.isEmpty(tokenAgain)) {
                                    val againVisitor = AppConfig.FREE_TRIAL.load(this)
                                    if (!againVisitor) {
                                        ViewUtils.setVisible(includeBinding.layoutSpeakQuick, true)
                                        ViewUtils.setVisible(includeBinding.imageSpeakBet, true)
                                        setSpeakButtonEnabled(includeBinding.imageSpeakBet, enable)
                                        // The height is read in a posted runnable, after the bar
                                        // has been laid out. Until then quickTalkHeight stays 0.
                                        includeBinding.layoutSpeakQuick.post(object : Runnable {
                                            override fun run() {
                                                quickTalkHeight = includeBinding.layoutSpeakQuick.height
                                            }
                                        })
                                        return@run
                                    }
                                }
                                ViewUtils.setVisible(includeBinding.layoutSpeakQuick, false)
                                return@run
                            }
                            ViewUtils.setVisible(includeBinding.layoutSpeakQuick, false)
                            return@run
                        }
                        ViewUtils.setVisible(includeBinding.layoutSpeakQuick, false)
                        return@run
                    }
                    ViewUtils.setVisible(includeBinding.layoutSpeakQuick, false)
                    return@run
                }
            }
            ViewUtils.setVisible(includeBinding.layoutSpeakQuick, false)
        }
        val transaction = getSupportFragmentManager().beginTransaction()
        // Removing the old fragment and adding the new one in the same transaction ensures only
        // one chat fragment sits in rong_content.
        if (conversationFragment != null && conversationFragment!!.isAdded) {
            transaction.remove(conversationFragment!!)
        }
        conversationFragment = ChatRoomGameFragment.newInstance(targetId, presenter.getRoomId(), 1, enable, speakMode)
        if (conversationFragment != null) {
            conversationFragment!!.setListener(this)
            val builder = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
            val name = conversationType.getName()
            val uri = builder.appendPath(name.lowercase(Locale.getDefault()))
                .appendQueryParameter("targetId", targetId)
                .build()
            conversationFragment!!.setUri(uri)
            transaction.add(R.id.rong_content, conversationFragment!!)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Writes exactly the keys the restore branch of onCreate reads. Banker status is not saved, so
     * after a restore it comes only from the intent.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putString(keyLotteryId, requestId)
        savedInstanceState.putString(keyChatRoomId, presenter.getOwnerId())
        savedInstanceState.putString(keyCode, presenter.getGameCode())
        savedInstanceState.putString(keyTitle, binding.textGrabBankerRoomTitle.getText().toString())
        savedInstanceState.putString(keyRoomNo, presenter.getRoomNo())
        savedInstanceState.putString(keyRoomId, presenter.getRoomId())
        savedInstanceState.putString(keySystemRoom, presenter.getSystemRoomFlag())
        savedInstanceState.putString(keySpeakMode, speakMode)
        super.onSaveInstanceState(savedInstanceState)
    }
}
