package com.zaltavia.module_micro_mall.api

import com.zaltavia.module_micro_mall.bean.BusinessCardResponse
import com.zaltavia.module_micro_mall.bean.CategoryResponse
import com.zaltavia.module_micro_mall.bean.GoodsResponse
import com.zaltavia.module_micro_mall.bean.HomeBannerResponse
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.module_micro_mall.bean.ShopInfoResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The catalogue server's calls. */
interface MicroMallApi {

    /** Shops of a category ("0" = all), matching an optional keyword, paged by start/page_size. */
    @GET("catalog/list")
    fun getHomeList(@QueryMap params: Map<String, String>): Observable<HomeListResponse>

    @GET("catalog/categories")
    fun getHomeBanners(): Observable<HomeBannerResponse>

    @GET("catalog/category")
    fun getCategoryInfo(@Query("cat_id") catId: String): Observable<CategoryResponse>

    @GET("catalog/shop/goods")
    fun getShopGoods(@Query("shop_id") shopId: String): Observable<GoodsResponse>

    @GET("catalog/shop/info")
    fun getShopInfo(@Query("shop_id") shopId: String): Observable<ShopInfoResponse>

    @GET("catalog/cards")
    fun getBusinessCards(): Observable<BusinessCardResponse>
}
