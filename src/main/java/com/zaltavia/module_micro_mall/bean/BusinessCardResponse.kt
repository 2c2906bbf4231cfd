package com.zaltavia.module_micro_mall.bean

data class BusinessCardResponse(val cards: List<BusinessCard>?) {
    data class BusinessCard(val title: String, val content: String, val img: String)
}
