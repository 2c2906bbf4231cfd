package com.zaltavia.module_micro_mall.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.utils.picture.GlideEngine

class Micro_Mall_HomeAdapter (data: MutableList<HomeListResponse.HomeItem>) : BaseQuickAdapter<HomeListResponse.HomeItem, BaseViewHolder>(
    R.layout.micro_mall_item_home,
    data
), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: HomeListResponse.HomeItem) {
        convertHome(helper, item)
    }

    protected fun convertHome(holder: BaseViewHolder, item: HomeListResponse.HomeItem) {
        holder.setText(R.id.item_name, item.name)

        // Only the main image gets the host prefix. The list images below are used as given.
        GlideEngine.createGlideEngine().loadImage(context, "http://app.catalog.example" + item.img, holder.getView<ImageView>(R.id.item_img))
        // getOrElse returns "" when imgList has fewer than three entries. A short list then loads
        // empty strings instead of throwing IndexOutOfBoundsException.
        GlideEngine.createGlideEngine().loadImage(context, item.imgList.getOrElse(0) { "" }, holder.getView<ImageView>(R.id.item_img_1))
        GlideEngine.createGlideEngine().loadImage(context, item.imgList.getOrElse(1) { "" }, holder.getView<ImageView>(R.id.item_img_2))
        GlideEngine.createGlideEngine().loadImage(context, item.imgList.getOrElse(2) { "" }, holder.getView<ImageView>(R.id.item_img_3))
    }
}
