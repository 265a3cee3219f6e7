/*
 * Shows a three-page image guide in a dialog that an outside touch does not close; only the last
 * page has a button that asks FundPasswordPresenterImpl to check the fund password. When the
 * presenter calls back onPasswordChecked, the dialog saves BORROW_GUIDE_SHOWN as true and
 * dismisses. A back key-down is consumed and forwarded to whatever OnBackKeyListener was set
 * through setListener. The pages are prebuilt views handed to GuidePagerAdapter, which also
 * supplies the icons drawn by IconPageIndicator.
 */
package com.alpha.book.ui.activity.yubao

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alpha.tg050201.R
import com.obrovan.test.AppConfig
import com.obrovan.test.DeviceUtils2
import com.viewpagerindicator.IconPageIndicator
import com.viewpagerindicator.IconPagerAdapter

class BorrowGuideDialog : DialogFragment(), FundPasswordView {
    private val imageIds = arrayOf(R.drawable.icon_yubao_1, R.drawable.icon_yubao_2, R.drawable.icon_yubao_3)
    private var viewPager: ViewPager? = null
    /**
     * Created in setupViews, so the borrow button's click handler can only run after the view has
     * been built.
     */
    private lateinit var presenter: FundPasswordPresenterImpl
    /**
     * Stays null until setListener is called; a back key-down is then still consumed but nothing
     * happens.
     */
    private var listener: OnBackKeyListener? = null

    override fun onPasswordChecked() {
        AppConfig.BORROW_GUIDE_SHOWN.save(true, context)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            it.attributes = lp
            // Width -2 is WRAP_CONTENT; the height is three quarters of the screen, divided first,
            // so 1919px gives 479 * 3 = 1437px.
            it.setLayout(-2, DeviceUtils2.getScreenHeight(activity) / 4 * 3)
        }
        // Returns true only for the back key's ACTION_DOWN; its ACTION_UP and every other key
        // return false and fall through to the dialog's own handling.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    listener?.onBackKey()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_borrow_guide_dialog, container, false)
        setupViews(view)
        return view
    }

    fun setupViews(view: View) {
        presenter = FundPasswordPresenterImpl(context, this)
        val views = ArrayList<View>()
        // One container view is inflated per drawable, in array order, so the order of imageIds is
        // the page order.
        imageIds.forEach { res ->
            val contanierV = activity?.layoutInflater!!.inflate(R.layout.borrow_view_image_contanier, null, false)
            // Only the last page offers the borrow button
            if (res == R.drawable.icon_yubao_3) {
                val goBorrowTV = contanierV.findViewById<View>(R.id.tv_borrow)!!
                goBorrowTV.visibility = View.VISIBLE
                goBorrowTV.setOnClickListener {
                    presenter.checkFundPassword()
                }
            }
            contanierV.findViewById<ImageView>(R.id.mImageView)!!.setImageResource(res)
            views.add(contanierV)
        }
        viewPager = view.findViewById(R.id.mViewPager)
        viewPager?.adapter = GuidePagerAdapter(views)
        val indicator: IconPageIndicator = view.findViewById<IconPageIndicator>(R.id.mIndicator)!!
        indicator.setViewPager(viewPager)
    }

    fun setListener(backKeyListener: OnBackKeyListener) {
        this.listener = backKeyListener
    }

    /**
     * Holds a fixed list of prebuilt views: instantiateItem attaches the view at that position and
     * returns the view itself as the page key, which isViewFromObject compares by equality.
     * destroyItem only detaches it, so the same view is attached again when the page returns.
     */
    class GuidePagerAdapter(private var views: List<View>) : PagerAdapter(), IconPagerAdapter {
        /**
         * getIconResId indexes this array directly, so it needs at least as many entries as there
         * are pages.
         */
        private val icons = arrayOf(
            R.drawable.bg_borrow_guide_selecter,
            R.drawable.bg_borrow_guide_selecter,
            R.drawable.bg_borrow_guide_selecter
        )

        override fun getIconResId(index: Int): Int {
            return icons[index]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }

    interface OnBackKeyListener {
        fun onBackKey()
    }
}
