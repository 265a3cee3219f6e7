/*
 * Hosts a chat room list fragment under a transparent status bar, with a 44dp title bar pushed
 * down by the status bar height. While the activity is alive it is subscribed to the default
 * EventBus, and each AdminEvent delivered on the main thread makes the hosted list fragment reload
 * its rooms. Registering in onCreate and unregistering in onDestroy ties that subscription to the
 * activity's lifetime.
 */
package com.alpha.book.ui.activity.chat

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.alpha.book.ui.fragment.chat.ChatRoomListFragment
import com.alpha.tg050201.R
import com.obrovan.test.ActivityChatBinding
import com.obrovan.test.AdminEvent
import com.obrovan.test.BaseActivity
import com.obrovan.test.StatusBarUtil
import com.obrovan.test.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatActivity : BaseActivity() {

    private lateinit var binding: ActivityChatBinding

    /**
     * Delivered on the main thread because it touches the fragment; the null, isAdded and type
     * checks let an event that arrives before the add transaction has run, or while another
     * fragment fills the container, pass without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun IMAdminEvent(imAdminEvent: AdminEvent) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment != null && fragment.isAdded && fragment is ChatRoomListFragment) {
            fragment.reloadRooms()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        StatusBarUtil.setTransparent(this)
        // Title bar sits right below the status bar
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(44f, this)
        )
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The top margin equals the status bar height, so with the transparent status bar the
        // title bar is not drawn underneath it.
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        binding.layoutTitleBar.layoutParams = lp

        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val chatRoomFragment = ChatRoomListFragment()
            // The fragment is added only on first creation; after recreation the fragment
            // manager restores it.
            fragmentTransaction.add(R.id.container, chatRoomFragment)
            fragmentTransaction.commit()
        }

        binding.backButton.setOnClickListener { finish() }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the bus keeps a reference to the destroyed activity and would still deliver
        // events to it.
        EventBus.getDefault().unregister(this)
    }
}
