package com.zaltavia.module_micro_mall

import android.graphics.Color
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_DetailsImgAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_micro_mall.widget.ContactHelper
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine

import kotlinx.android.synthetic.main.activity_micro_mall_details.*

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity", name = "首页详情")
class Micro_Mall_DetailsActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    val imgAdapter: Micro_Mall_DetailsImgAdapter = Micro_Mall_DetailsImgAdapter(ArrayList())
    private var isFavorite: Boolean = false

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return createViewModelFactory()
    }

    override fun getLayoutId(): Int = R.layout.activity_micro_mall_details

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    fun createViewModelFactory(): HomeModelFactory {
        return HomeModelFactory.getOrCreate(application)!!
    }

    override fun initView() {
        // Three columns; the decoration's span count must match the layout manager's or spacing is
        // applied to the wrong edges.
        mRecylerview.layoutManager = GridLayoutManager(context, 3)
        mRecylerview.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
        mRecylerview.adapter = imgAdapter
    }

    override fun initData() {
        // The "obj" extra is required; without it the !! throws before loading.
        viewModel.loadShopDetail(intent.getStringExtra("obj")!!)
    }

    override fun observeData() {
        viewModel.shopDetail.observe(this, Observer {
            tv_name.text = it.shop.name
            // parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name; any other string
            // throws IllegalArgumentException.
            tv_name.setTextColor(Color.parseColor(it.shop.color))

            goods_name.text = it.goods.name
            goods_introduce.text = it.goods.introduce

            GlideEngine.createGlideEngine().loadImage(this, it.goods.imageUrl, title_pic)
            // Unlike goods.imageUrl, which is used as given, the header path is appended to the
            // fixed host.
            GlideEngine.createGlideEngine().loadImage(this, "http://media.example" + it.header.imagePath, header_top_img)

            imgAdapter.setList(it.goods.images)
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == btn_contact) {
            ContactHelper.showContact(this)
        } else if (v == btn_collect) {
            // The icon is picked from the state before the flip: when not yet a favorite, the "on"
            // icon is shown and isFavorite becomes true.
            btn_collect.setImageResource(if (isFavorite) R.mipmap.micro_mall_sc_def else R.mipmap.micro_mall_sc_on)
            isFavorite = isFavorite.not()
        }
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }
}
