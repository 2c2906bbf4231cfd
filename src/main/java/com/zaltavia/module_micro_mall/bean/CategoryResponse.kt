package com.zaltavia.module_micro_mall.bean

data class CategoryResponse(val categoryInfo: CategoryInfo) {
    data class CategoryInfo(
        val title: String, val viewCount: String, val weekViewCount: String,
        val attentionNum: String, val synopsis: String, val imagePath: String
    )
}
