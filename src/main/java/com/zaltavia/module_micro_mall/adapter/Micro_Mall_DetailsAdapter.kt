package com.zaltavia.module_micro_mall.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration

class Micro_Mall_DetailsAdapter (data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.micro_mall_item_details,
    data
), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: Any) {

        val mRecylerview = helper.getView<RecyclerView>(R.id.mRecylerview)
        // Every bind replaces the recycled view's layout manager with a new three-column grid.
        mRecylerview.layoutManager = GridLayoutManager(context,3)

        // Only one decoration is ever added, so removing index 0 keeps the 10dp grid spacing from
        // piling up across rebinds.
        if (mRecylerview.itemDecorationCount > 0) {
            mRecylerview.removeItemDecorationAt(0)
        }
        mRecylerview.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
        val list:MutableList<String> = mutableListOf()
        mRecylerview.adapter = Micro_Mall_DetailsImgAdapter(list)

    }
}
