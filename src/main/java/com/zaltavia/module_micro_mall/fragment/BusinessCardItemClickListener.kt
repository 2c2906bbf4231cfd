package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_BusinessCardAdapter
import com.zaltavia.module_micro_mall.widget.BusinessCardDialogHelper

internal class BusinessCardItemClickListener(private val adapter: Micro_Mall_BusinessCardAdapter, private val fragment: Micro_Mall_BusinessCardFragment) :OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // Reads the card from the constructor's adapter, not the callback's one. It throws if the
        // fragment has no context when the click arrives.
        BusinessCardDialogHelper.show(fragment.context!!,
                this@BusinessCardItemClickListener.adapter.data.get(position))
    }

}
