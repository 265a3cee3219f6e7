/*
 * Shows a swipeable pager of game categories built from a JSON list passed in the "data" argument,
 * with one GameListFragment2 page per category whose status is "1" and whose code is not
 * "LOTTERY". loadTabs fills the parallel typeNames and codes lists, and setupViewPager builds one
 * child per entry and wires the pager, tab strip and page listener. selectTab jumps to a category
 * by its code and carries a game code that is handed to that page's firstRequest, then cleared
 * once firstRequest returns true. If selectTab arrives before any child exists, the selection is
 * stored and replayed in onViewCreated.
 */
package com.obrovan.test

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alpha.common.ui.activity.chess.CreditConversionActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GameTabFragment : BaseBindingFragment<FragmentGamehallElectronBinding>() {

    /**
     * Index into codes, typeNames and fragments of the current page; it keeps its old value when a
     * requested code is not found.
     */
    private var selectedIndex = 0
    /**
     * Game code waiting to be passed to the selected page's firstRequest; it is reset to "" once a
     * call returns true, so it is applied at most once.
     */
    private var gameCode: String? = null
    private val fragments = ArrayList<GameListFragment2>()
    private val typeNames = ArrayList<String>()
    private val codes = ArrayList<String>()
    /**
     * False while a selectTab call made before the pages existed is waiting to be replayed in
     * onViewCreated.
     */
    private var pendingTabSelect = true
    private var pendingPlatCode: String? = null

    companion object {
        val FACTORY = Factory()
    }

    fun openCreditConversion() {
        startActivity(Intent(activity, CreditConversionActivity::class.java))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentGamehallElectronBinding {
        return FragmentGamehallElectronBinding.inflate(inflater, container, false)
    }

    /**
     * The loop keeps the last matching index, so with codes ["VIDEO","BALL"] and platCode "BALL"
     * selectedIndex becomes 1.
     */
    fun selectTab(platCode: String, gameCode: String) {
        this.gameCode = gameCode
        for (i in codes.indices) {
            if (TextUtils.equals(codes[i], platCode)) {
                selectedIndex = i
            }
        }

        // With no pages yet, only the platform code is remembered; the index is worked out again
        // later, once codes is filled.
        if (fragments.size == 0) {
            pendingTabSelect = false
            pendingPlatCode = platCode
        } else {
            val isFirstRequestIgnoreFailure = fragments[selectedIndex].firstRequest(
                this.gameCode ?: ""
            )
            if (isFirstRequestIgnoreFailure) {
                this.gameCode = ""
            }
            // If this fires onPageSelected, selectedIndex already equals the position, so the
            // listener passes the current gameCode and not "".
            binding.viewpager.currentItem = selectedIndex
        }
    }

    override fun initView() {
        loadTabs()
        binding.mFriendlySwipeRefreshLayout.isEnabled = false
        activity
        setupViewPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays a deferred selectTab by finding pendingPlatCode in the now-loaded codes, then
        // requesting and showing that page.
        if (!pendingTabSelect) {
            pendingTabSelect = true
            for (i in codes.indices) {
                if (TextUtils.equals(codes[i], pendingPlatCode)) {
                    selectedIndex = i
                }
            }
            val isFirstRequestIgnoreFailure = fragments[selectedIndex].firstRequest(
                this.gameCode ?: ""
            )
            if (isFirstRequestIgnoreFailure) {
                this.gameCode = ""
            }
            binding.viewpager.currentItem = selectedIndex
        }
    }

    private fun loadTabs() {
        // With no argument or a null parse result, the lists stay empty and no tabs are built. For
        // example, entries (status "1", VIDEO), (status "0", BALL) and (status "1", LOTTERY) leave
        // codes as ["VIDEO"].
        arguments?.getString("data")?.let {
            val list = Gson().fromJson(
                it,
                GameListTypeToken().type
            ) as List<RuleItem>?
            if (list != null) {
                for (info in list) {
                    if ("1" == info.status) {
                        if ("LOTTERY" != info.code) {
                            typeNames.add(info.typeName)
                            codes.add(info.code)
                        }
                    }
                }
            }
        }
    }

    private fun setupViewPager() {
        fragments.clear()
        for (i in typeNames.indices) {
            val fragment = GameListFragment2()
            val bundle = Bundle()
            // Each page receives its category code under "data". VIDEO and BALL pages also get a
            // "type" flag of true.
            bundle.putString("data", codes[i])
            // VIDEO 和 BALL 分类额外带上 type 标记
            if (TextUtils.equals(codes[i], "VIDEO")
                || TextUtils.equals(codes[i], "BALL")
            ) {
                bundle.putBoolean("type", true)
            }
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        val adapter = TabPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = adapter
        // Sets the retained offscreen page count to the number of tabs, so the pager keeps every
        // page.
        binding.viewpager.offscreenPageLimit = typeNames.size
        binding.tabs.setViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only a page that matches selectedIndex gets the pending gameCode. Moving to any
                // other page requests it with "", so a game code chosen for one category never
                // reaches another.
                if (selectedIndex == position) {
                    val isFirstRequestIgnoreFailure = fragments[position].firstRequest(
                        gameCode ?: ""
                    )
                    if (isFirstRequestIgnoreFailure) {
                        gameCode = ""
                    }
                } else {
                    fragments[position].firstRequest("")
                }
                selectedIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Shows the starting page and makes its first request directly, rather than waiting for
        // onPageSelected.
        binding.viewpager.currentItem = selectedIndex
        if (fragments.size > 0) {
            val isFirstRequestIgnoreFailure = fragments[selectedIndex].firstRequest(
                gameCode
                    ?: ""
            )
            if (isFirstRequestIgnoreFailure) {
                gameCode = ""
            }
        }
    }

    /**
     * Serves the pre-built pages in order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach the resumed state.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return typeNames[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }


    class Factory {
        /**
         * A null data argument leaves "data" unset, so the fragment shows no tabs.
         */
        fun newInstance(data: String?): GameTabFragment {
            val fragment = GameTabFragment()
            val bundle = Bundle()
            if (data != null) {
                bundle.putString("data", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Captures the generic List<RuleItem> type so Gson can build the list elements as
     * RuleItem.
     */
    class GameListTypeToken : TypeToken<List<RuleItem>>()
}
