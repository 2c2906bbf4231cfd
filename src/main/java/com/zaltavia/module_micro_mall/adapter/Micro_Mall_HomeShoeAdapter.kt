package com.zaltavia.module_micro_mall.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.utils.picture.GlideEngine

/**
 * This takes the same HomeItem rows as Micro_Mall_HomeAdapter but shows only the name and main
 * image. Its constructor requires an ArrayList.
 */
class Micro_Mall_HomeShoeAdapter (data: ArrayList<HomeListResponse.HomeItem>) : BaseQuickAdapter<HomeListResponse.HomeItem, BaseViewHolder>(
    R.layout.micro_mall_item_home_shoe,
    data
), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: HomeListResponse.HomeItem) {
        convertShoe(helper, item)
    }

    protected fun convertShoe(holder: BaseViewHolder, item: HomeListResponse.HomeItem) {
        holder.setText(R.id.item_name, item.name)

        // The main image path is added after the fixed host prefix, as in the home adapter.
        GlideEngine.createGlideEngine().loadImage(context, "http://app.catalog.example" + item.img, holder.getView<ImageView>(R.id.item_img))
    }
}
