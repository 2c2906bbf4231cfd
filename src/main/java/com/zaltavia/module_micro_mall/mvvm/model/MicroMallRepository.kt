package com.zaltavia.module_micro_mall.mvvm.model

import android.app.Application
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_micro_mall.api.MicroMallApi
import com.zaltavia.module_micro_mall.bean.BusinessCardResponse
import com.zaltavia.module_micro_mall.bean.CategoryResponse
import com.zaltavia.module_micro_mall.bean.GoodsResponse
import com.zaltavia.module_micro_mall.bean.HomeBannerResponse
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.module_micro_mall.bean.ShopInfoResponse
import io.reactivex.Observable

/** The catalogue's requests, answered on the main thread. */
class MicroMallRepository(application: Application) {

    private val api = OtherRetrofitManager.getInstance().getmRetrofit().create(MicroMallApi::class.java)

    private fun <T> Observable<T>.adapt(): Observable<T> =
        compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())

    fun getHomeBanners(): Observable<HomeBannerResponse> = api.getHomeBanners().adapt()

    fun getCategoryInfo(catId: String): Observable<CategoryResponse> = api.getCategoryInfo(catId).adapt()

    fun getShopGoods(shopId: String): Observable<GoodsResponse> = api.getShopGoods(shopId).adapt()

    fun getShopInfo(shopId: String): Observable<ShopInfoResponse> = api.getShopInfo(shopId).adapt()

    fun getBusinessCards(): Observable<BusinessCardResponse> = api.getBusinessCards().adapt()

    /** The shops whose name holds the keyword. */
    fun search(keyword: String): Observable<HomeListResponse> =
        api.getHomeList(mapOf("start" to "0", "page_size" to "50", "cat_id" to "0", "keyword" to keyword)).adapt()
}
