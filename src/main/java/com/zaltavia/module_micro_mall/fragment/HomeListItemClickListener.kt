package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeAdapter

internal class HomeListItemClickListener(private val adapter: Micro_Mall_HomeAdapter) :OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the detail page with the tapped row's id, read from the adapter given at
        // construction rather than the callback's.
        RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity",this@HomeListItemClickListener.adapter.data
                .get(position).id)
    }

}
