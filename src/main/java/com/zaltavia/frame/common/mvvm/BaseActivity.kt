package com.zaltavia.frame.common.mvvm

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zaltavia.utils.StatusBarUtils

/** Activity base: content (under an optional title layout), then initView → initListener → initData. Layouts wire clicks with android:onClick="onClick". */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    val context: Context get() = this

    abstract fun getLayoutId(): Int

    open fun getTitleLayoutId(): Int = 0

    open fun isStatusBarEnabled(): Boolean = true

    open fun isTitleBarVisible(): Boolean = false

    open fun getTitleResId(): Int = 0

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isStatusBarEnabled()) StatusBarUtils.transparencyBar(this, false)
        if (getTitleResId() != 0) setTitle(getTitleResId())
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        if (getTitleLayoutId() != 0) layoutInflater.inflate(getTitleLayoutId(), root, true)
        layoutInflater.inflate(getLayoutId(), root, true)
        setContentView(root)
        initView()
        initListener()
        initData()
    }

    override fun onClick(v: View?) {
        if (v != null) onViewClick(v)
    }

    open fun onViewClick(v: View) {}

    fun goBack() = onBackPressed()
}
