package com.zaltavia.module_micro_mall

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.os.HandlerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshActivity
import com.zaltavia.module_db.GreenDaoManager
import com.zaltavia.module_db.entity.Search
import com.zaltavia.module_db.entity.User
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.SearchViewModel
import com.zaltavia.utils.SoftInputUtil
import com.zaltavia.utils.SoftKeyBoardListener
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.micro_mall_activity_search.*
import kotlinx.android.synthetic.main.micro_mall_activity_search_title.*

@Route(name = " 搜索首页1", path = "/Modulecore_Micro_Mall/Micro_Mall_SearchActivity")
class Micro_Mall_SearchActivity : BaseMvvmRefreshActivity<ViewDataBinding, SearchViewModel>() {
    private var historyAdapter: TagAdapter<Search>? = null
    private var hotAdapter: TagAdapter<String>? = null
    private var greenDaoManager: GreenDaoManager? = null
    private var user: User? = null
    private val historyList = ArrayList<Search>()
    private var hotList = ArrayList<String>()
    override fun getTitleLayoutId(): Int = R.layout.micro_mall_activity_search_title
    override fun getLayoutId(): Int = R.layout.micro_mall_activity_search
    private var homeAdapter: Micro_Mall_HomeAdapter = Micro_Mall_HomeAdapter(arrayListOf())

    override fun hasKeyword(): Boolean = !TextUtils.isEmpty(intent.getStringExtra("obj"))
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getOrCreate(application)!!

    override fun getRefreshLayout(): SmartRefreshLayout = rfs_search

    override fun getRefreshAdapter(): BaseQuickAdapter<*, *> = homeAdapter

    override fun initData() {
        // A non-empty "obj" extra starts a search straight away with results visible. Otherwise
        // the field gets focus, and the keyboard opens 200 ms later.
        if (!TextUtils.isEmpty(intent.getStringExtra("obj"))) {
            viewModel.keyword = intent.getStringExtra("obj")!!
            rfs_search.visibility = View.VISIBLE
        } else {
            etSearch.post {
                etSearch.requestFocus()
                etSearch.isFocusable = true
                etSearch.isFocusableInTouchMode = true
            }
            val handler: Handler = Handler(Looper.getMainLooper())
            HandlerCompat.postDelayed(
                handler,
                { SoftInputUtil.showSoftInput(etSearch) },
                0,
                200
            )
        }

        StatusBarUtils.transparencyBar(this, true)
        greenDaoManager = GreenDaoManager.getInstance(this)//全局保存搜索历史
        val list: List<User> = greenDaoManager!!.queryUser(TokenManager.getUseID().toString())
        if (list.isNotEmpty()) {
            user = list[0]
            // History shows only when a stored list exists, is non-empty and its first entry is
            // non-null. In every other case the group is hidden.
            if (user!!.searchList != null) {
                if (user!!.searchList.size > 0) {
                    if (user!!.searchList[0] != null) {
                        historyList.addAll(user!!.searchList)
                        historyGroup.visibility = View.VISIBLE
                    } else {
                        historyGroup.visibility = View.GONE
                    }
                } else {
                    historyGroup.visibility = View.GONE
                }
            } else {
                historyGroup.visibility = View.GONE
            }
        } else {
            // With no stored row for this user id, a new User is created. It is saved on the first
            // new search, after user_id is set.
            user = User()
            historyGroup.visibility = View.GONE
        }
        historyAdapter = object : TagAdapter<Search>(historyList) {
            override fun getView(parent: FlowLayout, position: Int, search: Search?): View {
                val tv = layoutInflater.inflate(
                    R.layout.micro_mall_flowlayout_search,
                    flowHistory,
                    false
                ) as TextView
                tv.text = search?.name
                return tv
            }
        }
        flowHistory.setAdapter(historyAdapter)
        hotAdapter = object : TagAdapter<String>(hotList) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val tv = layoutInflater.inflate(
                    R.layout.micro_mall_flowlayout_search,
                    flowHistory,
                    false
                ) as TextView
                tv.text = item
                return tv
            }
        }
        flowHot.setAdapter(hotAdapter)
        rv_search.adapter = homeAdapter
    }

    override fun refreshData() {
        // A refresh only loads when the results layout is showing. This avoids a query with no
        // keyword.
        if (rfs_search.visibility == View.VISIBLE) {
            viewModel.refresh()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        SoftKeyBoardListener(this).setListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                etSearch.isFocusable = true
                etSearch.isFocusableInTouchMode = true
                etSearch.requestFocus()
                // When the keyboard opens, old results are cleared and hidden, so the history and
                // hot tags show again while typing.
                mAdapter.setNewInstance(null)
                mRefreshLayout.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                etSearch.clearFocus()
                etSearch.isFocusable = false
            }
        })
        etSearch.setOnTouchListener { _, _ ->
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            etSearch.requestFocus()
            // Returning false lets the field still handle the touch itself, so the cursor and
            // selection work.
            false
        }
        etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                performSearch(v, etSearch.text.toString())
                return@setOnKeyListener true
            }
            false
        }
        flowHistory.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // position indexes historyList, which backs the adapter. The list must only change
                // together with notifyDataChanged.
                performSearch(view, historyList[position].name)
                return true
            }
        })
        flowHot.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                performSearch(view, hotList[position])
                return true
            }
        })
    }

    private fun performSearch(view: View?, s: String) {
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast("搜索内容不能为空!")
        } else {
            etSearch.setText(s)
            viewModel.keyword = s
            SoftInputUtil.hideSoftInput(view)
            mRefreshLayout.visibility = View.VISIBLE
            historyGroup.visibility = View.VISIBLE

            // Only a term not already in history is stored. A repeated term stays where it is, and
            // nothing is saved for it.
            if (!historyList.any { it.name == etSearch.text.toString() }) {
                // This caps history at 15. When it holds exactly 15, the oldest entry (last) is
                // dropped before the newest goes in at index 0.
                if (historyList.size == 15) {
                    historyList.removeAt(historyList.size - 1)
                }
                historyList.add(0, Search(etSearch.text.toString()))
                historyAdapter!!.notifyDataChanged()
                user!!.user_id = TokenManager.getUseID().toString()
                // historyList itself becomes the stored list, so later changes to it also change
                // user.searchList.
                user!!.searchList = historyList
                greenDaoManager!!.saveUser(user!!)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            btnBack -> {
                // The first back press only hides the results. A second press leaves the screen.
                if (rfs_search.visibility == View.VISIBLE) {
                    rfs_search.visibility = View.GONE
                } else {
                    goBack()
                }
            }
            btnSearch -> {
                performSearch(v, etSearch.text.toString())
            }
            btnDel -> {
                // Clearing empties the list the adapter shows. Saving an empty list means no
                // history is restored next time.
                historyList.clear()
                historyAdapter?.notifyDataChanged()
                user!!.searchList = ArrayList()
                greenDaoManager!!.saveUser(user!!)
                historyGroup.visibility = View.GONE
            }
        }
    }

    override fun initEmpty() {
    }

    override fun getEmptyLayoutId(): Int = 0
}
