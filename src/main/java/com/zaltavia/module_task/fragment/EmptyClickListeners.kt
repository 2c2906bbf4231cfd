package com.zaltavia.module_task.fragment

import android.view.View
import com.stx.xhb.androidx.XBanner

// The taps that do nothing in TaskCenterFragment2 (TaskCenterFragment has empty lambdas in the same places):
// locked and opened boxes, the banner, the coin balance.

internal object BoxClickListener6 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener8 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener9 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener11 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener13 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener15 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener16 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener18 : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object CoinsClickListener : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BannerItemClickListener : XBanner.OnItemClickListener {
    val instance get() = this
    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {}
}
