package com.zaltavia.module_micro_mall.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_micro_mall.bean.BusinessCardResponse
import com.zaltavia.module_micro_mall.bean.CategoryResponse
import com.zaltavia.module_micro_mall.bean.GoodsResponse
import com.zaltavia.module_micro_mall.bean.HomeBannerResponse
import com.zaltavia.module_micro_mall.bean.ShopInfoResponse
import com.zaltavia.module_micro_mall.mvvm.model.MicroMallRepository

class HomeViewModel(application: Application, model: MicroMallRepository?) : BaseRefreshViewModel<Any, MicroMallRepository>(application, model) {

    var banners = SingleLiveEvent<List<HomeBannerResponse.HomeBanner>>()

    var categoryInfo = SingleLiveEvent<CategoryResponse.CategoryInfo>()

    var shopItems = SingleLiveEvent<List<GoodsResponse.Goods>>()

    var shopDetail = SingleLiveEvent<ShopInfoResponse.ShopInfo>()

    var homeItems = SingleLiveEvent<List<BusinessCardResponse.BusinessCard>?>()

    fun loadBanners() {
        mModel!!.getHomeBanners().doOnSubscribe(this).subscribe(object : BaseObserver<Any?>(this) {
            override fun onNext(o: Any?) {
                handle(o as HomeBannerResponse)
            }

            fun handle(t: HomeBannerResponse) {
                banners.value = t.banners
            }
        })
    }

    fun loadCategoryInfo(cat_id: String) {
        mModel!!.getCategoryInfo(cat_id).doOnSubscribe(this).subscribe(object : BaseObserver<Any?>(this) {
            override fun onNext(o: Any?) {
                handle(o as CategoryResponse)
            }

            fun handle(t: CategoryResponse) {
                categoryInfo.value = t.categoryInfo
            }
        })
    }

    fun loadShopItems(shop_id: String) {
        mModel!!.getShopGoods(shop_id).doOnSubscribe(this).subscribe(object : BaseObserver<Any?>(this) {
            override fun onNext(o: Any?) {
                handle(o as GoodsResponse)
            }

            fun handle(t: GoodsResponse) {
                shopItems.value = t.goodsData.goodsList
            }
        })
    }

    fun loadShopDetail(shop_id: String){
        mModel!!.getShopInfo(shop_id).doOnSubscribe(this).subscribe(object : BaseObserver<Any?>(this) {
            override fun onNext(o: Any?) {
                handle(o as ShopInfoResponse)
            }

            fun handle(t: ShopInfoResponse) {
                shopDetail.value = t.shopInfo
            }
        })
    }

    fun loadHomeItems(){
        mModel!!.getBusinessCards().doOnSubscribe(this).subscribe(object : BaseObserver<Any?>(this) {
            override fun onNext(o: Any?) {
                handle(o as BusinessCardResponse)
            }

            fun handle(t: BusinessCardResponse) {
                homeItems.value = t.cards
            }
        })
    }

}
