package com.zaltavia.module_micro_mall.bean

data class HomeListResponse(val items: List<HomeItem>) {
    data class HomeItem(val id: String, val name: String, val img: String, val imgList: List<String>)
}
