package com.zaltavia.module_micro_mall.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.picture.GlideEngine

/**
 * Each item is one image address for a single grid cell.
 */
class Micro_Mall_DetailsImgAdapter (data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.micro_mall_item_details_img,
    data
), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: String) {
        convertImage(helper, item)
    }

    protected fun convertImage(holder: BaseViewHolder, item: String) {
        // The string goes to the loader unchanged, so it must already be a full address. Some
        // sibling adapters add a host prefix; this one does not.
        GlideEngine.createGlideEngine().loadImage(context, item, holder.getView<ImageView>(R.id.img))
    }
}
