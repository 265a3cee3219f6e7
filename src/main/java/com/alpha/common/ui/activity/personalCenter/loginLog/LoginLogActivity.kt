/*
 * Shows the user's login log in a list. onCreate inflates the binding, creates a
 * LoginLogPresenterImpl with this activity as both Context and LoginLogView, and then builds the
 * adapter before asking the presenter to load. Each lifecycle callback is forwarded to the
 * presenter, and loaded records come back through showLoginLogs.
 */
package com.alpha.common.ui.activity.personalCenter.loginLog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.test.ActivityLoginLogBinding
import com.obrovan.test.BaseActivity
import com.obrovan.test.LoginLogAdapter
import com.obrovan.test.LoginRecord

/**
 * All three lateinit fields are assigned in onCreate, so touching them earlier throws
 * UninitializedPropertyAccessException.
 */
class LoginLogActivity : BaseActivity(), LoginLogView {
    private lateinit var binding: ActivityLoginLogBinding
    private lateinit var presenter: LoginLogPresenter
    private lateinit var adapter: LoginLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化视图绑定
        binding = ActivityLoginLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化 Presenter
        presenter = LoginLogPresenterImpl(this, this)
        // The presenter must exist before initView runs, because initView calls loadLoginLogs on
        // it.
        presenter.onCreate(savedInstanceState)

        // 初始化视图控件
        initView()

        // 设置监听器
        setupListeners()
    }

    private fun initView() {
        adapter = LoginLogAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // 初始化页面时，直接加载登录日志
        presenter.loadLoginLogs()  // 加载初始数据
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            finish()  // 返回按钮
        }
    }

    /**
     * The presenter clears its disposables and drops its view here, so a response that arrives
     * later reaches no view.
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
     * A null list is ignored and the current rows stay, while an empty list is passed on to
     * setData.
     */
    override fun showLoginLogs(loginLogs: List<LoginRecord>?) {
        loginLogs?.let {
            adapter.setData(it)  // 更新 RecyclerView
        }
    }
}
