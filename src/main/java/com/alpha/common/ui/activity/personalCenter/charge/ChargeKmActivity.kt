/*
 * Card-secret recharge screen. It lists AccountInfo entries passed in the intent's "data" extra
 * and lets the user open an entry's recharge-card link. When the confirm button is tapped, it
 * sends the typed card secret to ChargePresenter. Lifecycle callbacks are forwarded to the
 * presenter, which reports a successful recharge back through onRechargeSuccess. The confirm
 * button's background tracks whether the secret field holds exactly 64 characters, and the first
 * list entry supplies every account field of the request.
 */
package com.alpha.common.ui.activity.personalCenter.charge

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alpha.common.ColorIds
import com.alpha.common.DimenRes2
import com.alpha.common.DrawableIds
import com.alpha.common.IdRes
import com.obrovan.test.AccountInfo
import com.obrovan.test.ActivityCallback
import com.obrovan.test.ActivityChargeKmBinding
import com.obrovan.test.BaseActivity
import com.obrovan.test.ChargeKmAdapter
import com.obrovan.test.DividerDecoration
import com.obrovan.test.KeyboardUtils
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class ChargeKmActivity : BaseActivity(), RechargeView,
    View.OnClickListener {
    private lateinit var binding: ActivityChargeKmBinding
    private lateinit var adapter: ChargeKmAdapter
    private lateinit var presenter: ChargePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargeKmBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // The activity serves as both the Context and the RechargeView, so the presenter can show
        // toasts and call back onRechargeSuccess.
        presenter = ChargePresenter(this, this)
        presenter.onCreate(savedInstanceState)
        initListeners()
        initTitle()
        initView()
    }

    /**
     * The presenter is torn down before super.onDestroy, so it clears its collected disposables
     * and drops its view reference; a result arriving afterwards then skips onRechargeSuccess.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * Emptying the field leaves fewer than 64 characters, so updateConfirmButton switches the
     * button back to the disabled background.
     */
    override fun onRechargeSuccess() {
        binding.editChargeKmCardSecret.setText("")
        updateConfirmButton()
    }

    private fun initTitle() {
        val extra = intent
        if (extra != null) {
            val title = extra.getStringExtra("title")
            if (title != null) binding.textChargeKmTitle.text = title
        }
    }

    private fun initListeners() {
        binding.btnBack.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        binding.editChargeKmCardSecret.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateConfirmButton()
            }
        })
        binding.recyclerChargeKm.setHasFixedSize(true) // 每个Item的尺寸不变
        binding.recyclerChargeKm.itemAnimator = DefaultItemAnimator() // 默认动画处理
        binding.recyclerChargeKm.layoutManager = LinearLayoutManager(this)
        adapter = ChargeKmAdapter()
        adapter.setItemClickCallback(object : ActivityCallback {
            override fun onItemClick(position: Int) {
                // Only positions from 0 to itemCount - 1 open a link; with three items, position 3
                // or -1 does nothing.
                if (adapter.itemCount > position) {
                    if (position > -1) {
                        KeyboardUtils.openUrl(
                            this@ChargeKmActivity, (adapter.getItem(
                                position
                            ) as AccountInfo).rechargeCardLink
                        )
                    }
                }
            }
        })
        val divider = DividerDecoration.DividerBuilder(this)
            .setColorRes(ColorIds.dividerColor)
            .setThicknessRes(DimenRes2.dividerHeight)
            .setSizeRes(
                DimenRes2.dividerMargin,
                DimenRes2.dividerMargin
            )
            .build()
        binding.recyclerChargeKm.addItemDecoration(divider)
        binding.recyclerChargeKm.adapter = adapter

        // 初始化数据
        val extra = intent
        if (extra != null) {
            // When the intent carries no "data" list, setData is never called.
            val data: ArrayList<AccountInfo?>? = extra.getParcelableArrayListExtra("data")
            if (data != null) adapter.setData(data)
        }
        // throttleFirst passes the first tap and drops any other within the next 1000 ms: taps at
        // 0, 400 and 1200 ms give two recharge attempts.
        RxView.clicks(binding.btnConfirm)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any?> {
                override fun accept(`object`: Any?) {
                    // Clicks arrive even while the background shows disabled, so validity is
                    // checked again here. The amount is fixed at 0.0 and all account fields come
                    // from the first list entry, whose onOrOff value decides in ChargePresenter
                    // whether the company account or the channel and card secret are sent.
                    if (hasValidCardSecret() && adapter.itemCount > 0) {
                        presenter.recharge(
                            0.0,
                            (adapter.getItem(0) as AccountInfo).onOrOff,
                            (adapter.getItem(0) as AccountInfo).channelId,
                            (adapter.getItem(0) as AccountInfo).payTypeCode,
                            (adapter.getItem(0) as AccountInfo).companyAccountId,
                            binding.editChargeKmCardSecret.text.toString()
                        )
                    }
                }
            })
    }

    private fun hasValidCardSecret(): Boolean {
        // The isEmpty check runs first, so the !! only executes on non-null text; length must be
        // exactly 64, so 63 or 65 characters both fail.
        return !TextUtils.isEmpty(binding.editChargeKmCardSecret.text) && binding.editChargeKmCardSecret.text!!.length == 64
    }

    /**
     * Only the background changes; the button stays clickable, which is why the click handler
     * repeats the check.
     */
    private fun updateConfirmButton() {
        if (hasValidCardSecret()) {
            binding.btnConfirm.setBackgroundResource(DrawableIds.bgButtonEnabled)
        } else {
            binding.btnConfirm.setBackgroundResource(DrawableIds.bgButtonDisabled)
        }
    }

    override fun onClick(v: View?) {
        // The back button is the only view given this listener.
        if (v?.id == IdRes.btnBack) finish()
    }
}
