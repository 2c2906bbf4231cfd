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

/**
 * Each load method dereferences mModel with !!, so a null repository throws NullPointerException
 * when the method is called. Results are published only through the SingleLiveEvent fields.
 */
class HomeViewModel(application: Application, model: MicroMallRepository?) : BaseRefreshViewModel<Any, MicroMallRepository>(application, model) {

    var banners = SingleLiveEvent<List<HomeBannerResponse.HomeBanner>>()

    var categoryInfo = SingleLiveEvent<CategoryResponse.CategoryInfo>()

    var shopItems = SingleLiveEvent<List<GoodsResponse.Goods>>()

    var shopDetail = SingleLiveEvent<ShopInfoResponse.ShopInfo>()

    /**
     * Nullable element type, so a null cards list from the response is passed on to observers as
     * is.
     */
    var businessCards = SingleLiveEvent<List<BusinessCardResponse.BusinessCard>?>()

    fun loadBanners() {
        mModel!!.getHomeBanners().doOnSubscribe(this).subscribe(object : BaseObserver<HomeBannerResponse>(this) {
            override fun onNext(o: HomeBannerResponse) {
                handle(o)
            }

            fun handle(t: HomeBannerResponse) {
                // Only the banner list is kept from the response.
                banners.value = t.banners
            }
        })
    }

    /**
     * cat_id is passed unchanged to the repository call.
     */
    fun loadCategoryInfo(cat_id: String) {
        mModel!!.getCategoryInfo(cat_id).doOnSubscribe(this).subscribe(object : BaseObserver<CategoryResponse>(this) {
            override fun onNext(o: CategoryResponse) {
                handle(o)
            }

            fun handle(t: CategoryResponse) {
                categoryInfo.value = t.categoryInfo
            }
        })
    }

    fun loadShopItems(shop_id: String) {
        mModel!!.getShopGoods(shop_id).doOnSubscribe(this).subscribe(object : BaseObserver<GoodsResponse>(this) {
            override fun onNext(o: GoodsResponse) {
                handle(o)
            }

            fun handle(t: GoodsResponse) {
                // Only goodsData.goodsList is published. The rest of the goods response is
                // dropped.
                shopItems.value = t.goodsData.goodsList
            }
        })
    }

    fun loadShopDetail(shop_id: String){
        mModel!!.getShopInfo(shop_id).doOnSubscribe(this).subscribe(object : BaseObserver<ShopInfoResponse>(this) {
            override fun onNext(o: ShopInfoResponse) {
                handle(o)
            }

            fun handle(t: ShopInfoResponse) {
                // Only shopInfo is published from the response.
                shopDetail.value = t.shopInfo
            }
        })
    }

    fun loadBusinessCards(){
        mModel!!.getBusinessCards().doOnSubscribe(this).subscribe(object : BaseObserver<BusinessCardResponse>(this) {
            override fun onNext(o: BusinessCardResponse) {
                handle(o)
            }

            fun handle(t: BusinessCardResponse) {
                // May be null, since businessCards accepts a nullable list.
                businessCards.value = t.cards
            }
        })
    }

}
