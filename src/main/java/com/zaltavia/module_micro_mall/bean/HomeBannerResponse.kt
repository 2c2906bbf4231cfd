package com.zaltavia.module_micro_mall.bean

data class HomeBannerResponse(val banners: List<HomeBanner>) {
    data class HomeBanner(val catName: String, val catId: String)
}
