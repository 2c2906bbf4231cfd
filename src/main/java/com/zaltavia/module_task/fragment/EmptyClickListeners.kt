package com.zaltavia.module_task.fragment

import android.view.View
import com.stx.xhb.androidx.XBanner

// The taps that do nothing in TaskCenterFragment2 (TaskCenterFragment has empty lambdas in the same places):
// locked and opened boxes, the banner, the coin balance.

internal open class EmptyClickListener : View.OnClickListener {
    val instance get() = this
    override fun onClick(v: View?) {}
}

internal object BoxClickListener6 : EmptyClickListener()
internal object BoxClickListener8 : EmptyClickListener()
internal object BoxClickListener9 : EmptyClickListener()
internal object BoxClickListener11 : EmptyClickListener()
internal object BoxClickListener13 : EmptyClickListener()
internal object BoxClickListener15 : EmptyClickListener()
internal object BoxClickListener16 : EmptyClickListener()
internal object BoxClickListener18 : EmptyClickListener()
internal object CoinsClickListener : EmptyClickListener()

internal object BannerItemClickListener : XBanner.OnItemClickListener {
    val instance get() = this
    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {}
}
