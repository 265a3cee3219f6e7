/*
 * Dialog pinned to the top-end corner that lists platform balances and reports the user's choice.
 * initView hooks the close button, creates a PlatformPresenter with this dialog as its callback,
 * asks it for data, and sets up the list. Results come back through onItemsLoaded into the
 * adapter. A tap passes the item's platform name and balance to the listener, then dismisses.
 * Whenever the view is destroyed, including by that dismiss, the listener also gets onCancel.
 */
package com.obrovan.test

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alpha.tg050201.R

class PlatformBalanceDialog : BaseDialogFragment<FragmentHomeBalanceBinding>(), ItemsListener, ActivityCallback {
    /**
     * Callback for the host: onPlatformSelected fires on a tapped row, and onCancel fires each
     * time the dialog's view is destroyed.
     */
    interface PlatformSelectListener {
        fun onPlatformSelected(platformName: String, balance: Double)
        fun onCancel()
    }

    /**
     * Optional. When it is unset, taps on rows neither report nor close the dialog.
     */
    private var listener: PlatformSelectListener? = null
    private lateinit var presenter: PlatformPresenter
    private lateinit var adapter: PlatformAdapter2

    companion object {
        val FACTORY: Factory = Factory()

        /**
         * Creates the dialog with an empty arguments bundle, since it reads no arguments.
         */
        class Factory {
            fun create(): PlatformBalanceDialog {
                val fragment = PlatformBalanceDialog()
                val bundle = Bundle()
                fragment.setArguments(bundle)
                return fragment
            }
        }
    }

    /**
     * Builds a vertical list with a fixed size, makes this dialog the adapter's click listener,
     * and adds dividers sized from the 5dp divider dimension.
     */
    private fun setupRecycler() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        adapter = PlatformAdapter2()
        adapter.setOnItemClickListener(this)
        binding.recyclerView.setAdapter(adapter)

            binding.recyclerView.addItemDecoration(
                DividerDecoration.DividerBuilder(requireActivity())
                    .setColor(com.alpha.common.ColorIds.dividerColor)
                    .setSizeRes(R.dimen.recycler_devider_margin_5dp, R.dimen.recycler_devider_margin_5dp)
                    .build()
            )
    }

    /**
     * Shows the backing view only while there is at least one balance, so an empty result leaves
     * just the bare dialog.
     */
    override fun onItemsLoaded(entity: List<PlatformBalance>) {
        adapter.setData(entity)
        if (entity.size > 0) {
            binding.viewBg.setVisibility(View.VISIBLE)
        } else {
            binding.viewBg.setVisibility(View.GONE)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBalanceBinding {
        return FragmentHomeBalanceBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        presenter = PlatformPresenter(activity, this)
        presenter.requestData("")
        setupRecycler()
    }

    /**
     * Reads the tapped row from the adapter as a PlatformBalance and forwards its name and balance
     * before closing.
     */
    override fun onItemClick(position: Int) {
        if (listener != null) {
            val item = adapter.getItem(position) as PlatformBalance
            listener!!.onPlatformSelected(
                item.platformName,
                item.balance
                )
            dismiss()
        }
    }
    
    /**
     * Sets up the window here, where the dialog's window is available: top-end gravity, a 0.5 dim
     * behind it, a transparent background, and a fixed 140×244 dp size converted with
     * ViewUtils.dpToPx.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = getDialog()
        val window: Window? = if (dialog == null) null else dialog.getWindow()
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.TOP or Gravity.END
            params.dimAmount = 0.5f
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.setLayout(
                ViewUtils.dpToPx(140f, activity),
                ViewUtils.dpToPx(244f, activity)
            )
        }
    }

    fun setListener(listener: PlatformSelectListener) {
        this.listener = listener
    }

    /**
     * Notifies the listener before the base class tears the view down.
     */
    override fun onDestroyView() {
        if (listener != null) {
            listener!!.onCancel()
        }
        super.onDestroyView()
    }
}
