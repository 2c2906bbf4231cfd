package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class BusinessDistrictItemClickListener private constructor() : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    companion object {
        /**
         * One shared instance, since the private constructor allows no others.
         */
        val instance = BusinessDistrictItemClickListener()
    }
}
