package com.zaltavia.module_micro_mall

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_Details_1_Adapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.picture.GlideEngine

import kotlinx.android.synthetic.main.activity_micro_mall_deails1.*

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity", name = "首页详情国度页面")
class Micro_Mall_Deails_1_Activity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    val adapter: Micro_Mall_Details_1_Adapter

    // The listener holds the same adapter it reads from, so a clicked position always indexes this
    // adapter's data.
    init {
        val goodsAdapter = Micro_Mall_Details_1_Adapter(ArrayList())
        goodsAdapter.setOnItemClickListener(AdapterItemClickListener(goodsAdapter))
        this.adapter = goodsAdapter
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return createViewModelFactory()
    }

    override fun getLayoutId(): Int = R.layout.activity_micro_mall_deails1

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    fun createViewModelFactory(): HomeModelFactory {
        // A null factory from getOrCreate throws here rather than later inside ViewModel creation.
        return HomeModelFactory.getOrCreate(application)!!
    }

    override fun initView() {
        mRecylerview.adapter = adapter
    }

    override fun initData() {
        // Both loads take the same "obj" extra; if it is absent, the !! throws before either
        // request starts.
        viewModel.loadCategoryInfo(intent.getStringExtra("obj")!!)
        viewModel.loadShopItems(intent.getStringExtra("obj")!!)
    }

    override fun observeData() {
        viewModel.categoryInfo.observe(this, Observer {
            header_news.text = it.title
            header_view.text = it.viewCount
            header_week_views.text = it.weekViewCount
            header_attention_num.text = it.attentionNum
            header_synopsis.text = it.synopsis
            // The URL is the fixed host followed directly by imagePath, with no separator inserted
            // between them.
            GlideEngine.createGlideEngine().loadImage(this, "http://media.example" + it.imagePath, header_img)
        })

        viewModel.shopItems.observe(this, Observer {
            adapter.setList(it)
        })
    }

    override fun getTitleResId(): Int = 0

    override fun isTitleBarVisible(): Boolean = true

    private class AdapterItemClickListener(private val goodsAdapter: Micro_Mall_Details_1_Adapter) :
            OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Sends the tapped item's id to the details route; the details page loads from its
            // "obj" extra.
            RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity", goodsAdapter.data[position].id)
        }
    }
}
