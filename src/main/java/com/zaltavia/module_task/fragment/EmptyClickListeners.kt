package com.zaltavia.module_task.fragment

import android.view.View
import com.stx.xhb.androidx.XBanner

// The taps that do nothing in TaskCenterFragment2 (TaskCenterFragment has empty lambdas in the same places):
// locked and opened boxes, the banner, the coin balance.

internal open class EmptyClickListener : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object LockedBox1ClickListener : EmptyClickListener()
internal object OpenedBox1ClickListener : EmptyClickListener()
internal object LockedBox2ClickListener : EmptyClickListener()
internal object OpenedBox2ClickListener : EmptyClickListener()
internal object LockedBox3ClickListener : EmptyClickListener()
internal object OpenedBox3ClickListener : EmptyClickListener()
internal object LockedBox4ClickListener : EmptyClickListener()
internal object OpenedBox4ClickListener : EmptyClickListener()
internal object CoinsClickListener : EmptyClickListener()

internal object BannerItemClickListener : XBanner.OnItemClickListener {
    val instance get() = this
    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {}
}
