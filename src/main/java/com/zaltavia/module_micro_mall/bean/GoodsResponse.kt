package com.zaltavia.module_micro_mall.bean

data class GoodsResponse(val goodsData: GoodsData) {
    data class GoodsData(val goodsList: List<Goods>)
    data class Goods(val id: String, val img: String, val title: String, val sold: String, val price: String)
}
