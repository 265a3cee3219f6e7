package com.alpha.book.ui.activity.chat

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alpha.book.ui.fragment.chat.RecallAwareChatFragment
import com.alpha.tg050201.R
import com.obrovan.test.ActivityPrivateChatBinding
import com.obrovan.test.AppConfig
import com.obrovan.test.BaseActivity
import com.obrovan.test.ChatSettings
import com.obrovan.test.StatusBarUtil
import com.obrovan.test.ViewUtils
import com.obrovan.test.WindowInsetsUtil
import io.rong.imkit.RongIM
import io.rong.imkit.manager.IUnReadMessageObserver
import io.rong.imlib.model.Conversation
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class PrivateChatActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPrivateChatBinding
    private var conversationFragment: RecallAwareChatFragment? = null

    /**
     * Counts above 99 show the capped string instead of the number; zero or a negative count hides
     * the badge.
     */
    private val unreadObserver = object : IUnReadMessageObserver {
        override fun onCountChanged(count: Int) {
            if (count > 0) {
                binding.unreadCount.text = count.toString()
                ViewUtils.setVisible(binding.unreadBadge, true)
                if (count > 99) {
                    binding.unreadCount.text = getString(R.string.most_unread_count)
                }
            } else {
                ViewUtils.setVisible(binding.unreadBadge, false)
            }
        }
    }

    companion object {
        /**
         * These fields are static, so only one private chat's details are held at a time; opening
         * a second chat overwrites them and destroying either one clears them.
         */
        private var targetId: String? = null
        private var name: String? = null
        private var pic: String? = null
        private var value: String? = null
        private var code: String? = null

        fun getCode(): String? = code
        fun getTargetId(): String? = targetId
        fun getValue(): String? = value
        fun getName(): String? = name
        fun getPic(): String? = pic
    }

    private fun loadConversation(conversationType: Conversation.ConversationType, targetId: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        conversationFragment?.let {
            if (it.isAdded) {
                fragmentTransaction.remove(it)
            }
        }
        // Any previously attached conversation fragment is removed in the same transaction, so at
        // most one sits in rong_content.
        conversationFragment = RecallAwareChatFragment()
        val uri = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
            .appendPath("conversation").appendPath(conversationType.getName().lowercase(Locale.getDefault()))
            .appendQueryParameter("targetId", targetId).build()
        conversationFragment?.setUri(uri)
        fragmentTransaction.add(R.id.rong_content, conversationFragment!!)
        // Allows committing after state is saved; the transaction may be lost if the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        binding.ivBack.setOnClickListener(this)
        // Observer is removed in onDestroy; without that the RongIM instance would keep this
        // activity alive.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.PRIVATE)
        if ("1" == AppConfig.USER_INFO_ENABLED.get(this)) {
            ViewUtils.setVisible(binding.userInfoView, true)
        } else {
            ViewUtils.setVisible(binding.userInfoView, false)
        }
        // throttleFirst drops repeat taps within one second so the info screen opens once per
        // burst.
        RxView.clicks(binding.userInfoView)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(o: Any) {
                    val bundle = Bundle()
                    bundle.putString("id", getTargetId())
                    bundle.putString("name", getName())
                    // "value" receives the pic field and "pic" receives the value field; the
                    // receiving screen reads these keys as written here.
                    bundle.putString("value", getPic())
                    bundle.putString("code", getCode())
                    bundle.putString("pic", getValue())
                    bundle.putBoolean("type", true)
                    bundle.putString("restrict", "1")
                    openActivityWithExtras(ChatUserInfoActivity::class.java, bundle)
                }
            })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar mode is set before super.onCreate, ahead of the window being set up.
        StatusBarUtil.setTransparent(this, true)
        super.onCreate(savedInstanceState)
        binding = ActivityPrivateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsUtil.applyInsets(this, findViewById<View>(android.R.id.content))

        val layoutParams = binding.viewPrivateChatStatusBar.layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.viewPrivateChatStatusBar.layoutParams = layoutParams
        // initView runs before the intent extras are read, so a tap on the info view this early
        // would send null fields.
        initView()
        val intent = intent
        if (intent != null) {
            name = intent.getStringExtra("name")
            binding.tvName.text = name
            targetId = intent.getStringExtra("targetId")
            // Without a targetId no conversation is loaded and the screen stays empty.
            if (targetId != null) {
                loadConversation(Conversation.ConversationType.PRIVATE, targetId!!)
            }
            pic = intent.getStringExtra("pic")
            value = intent.getStringExtra("value")
            code = intent.getStringExtra("code")
            intent.getStringExtra("rates")
        }
    }

    override fun onBackPressed() {
        // Marks the user as leaving before the back action runs; onResume resets the flag to
        // false.
        ChatSettings.setLeaving(true)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // code is not cleared here and keeps its last value until the next intent sets it.
        targetId = null
        name = null
        pic = null
        value = null
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver)
    }

    override fun onResume() {
        super.onResume()
        ChatSettings.setLeaving(false)
    }
}
