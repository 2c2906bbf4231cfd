package com.zaltavia.module_micro_mall.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.BusinessCardResponse
import com.zaltavia.utils.picture.GlideEngine

/**
 * Each row shows a title, content text and one remote image. More rows come through
 * LoadMoreModule.
 */
class Micro_Mall_BusinessCardAdapter(data: MutableList<BusinessCardResponse.BusinessCard>) : BaseQuickAdapter<BusinessCardResponse.BusinessCard, BaseViewHolder>(
    R.layout.micro_mall_business_card,
    data
), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: BusinessCardResponse.BusinessCard) {
        convertCard(helper, item)
    }

    protected fun convertCard(helper: BaseViewHolder, item: BusinessCardResponse.BusinessCard) {
        helper.setText(R.id.item_title, item.title).setText(R.id.item_content, item.content)


        // item.img is added straight after a fixed host prefix with no separator. For "/a.png" the
        // result is prefix + "/a.png", so the path needs its own leading slash.
        GlideEngine.createGlideEngine().loadImage(context, "http://app.catalog.example" + item.img, helper.getView<ImageView>(R.id.item_img))
    }
}
