package com.zaltavia.module_micro_mall.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.GoodsResponse
import com.zaltavia.utils.picture.GlideEngine

class Micro_Mall_Details_1_Adapter(data: MutableList<GoodsResponse.Goods>) : BaseQuickAdapter<GoodsResponse.Goods, BaseViewHolder>(
    R.layout.micro_mall_details_1_item,
    data
), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: GoodsResponse.Goods) {
        convertGoods(helper, item)
    }


    protected fun convertGoods(holder: BaseViewHolder, item: GoodsResponse.Goods) {

        // item.img is used as-is here, with no host prefix.
        GlideEngine.createGlideEngine().loadImage(context, item.img, holder.getView<ImageView>(R.id.item_img))

        // The price is shown with a "￥" sign in front. Title and sold count are set without
        // formatting.
        holder.setText(R.id.item_title, item.title).setText(R.id.item_yishou, item.sold).setText(R.id.item_price, "￥"+item.price)
    }
}
