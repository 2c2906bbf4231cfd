package com.zaltavia.module_micro_mall.bean

data class ShopInfoResponse(val shopInfo: ShopInfo) {
    data class ShopInfo(val shop: Shop, val goods: GoodsInfo, val header: Header)
    data class Shop(val name: String, val color: String)
    data class GoodsInfo(val name: String, val introduce: String, val imageUrl: String, val images: List<String>)
    data class Header(val imagePath: String)
}
