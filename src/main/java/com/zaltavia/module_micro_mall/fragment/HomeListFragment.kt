package com.zaltavia.module_micro_mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeAdapter
import com.zaltavia.module_micro_mall.api.MicroMallApi
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import io.reactivex.Observable
import kotlinx.android.synthetic.main.micro_mall_fragment_home_list.*

class HomeListFragment : LazyLoadFragment() {
    // Always requests cat_id "0". Only a successful response hides the loading view and shows the
    // list.
    override fun lazyLoad() {
        fetchList("0")
            .subscribe(object : BaseObserver<HomeListResponse>(){
                override fun onNext(t: HomeListResponse) {
                    view_init_loading.setVisibility(View.GONE)
                    mRecylerview.setVisibility(View.VISIBLE)
                    adapter.setList(t.items)
                }
            })
    }

    override fun initView() {
        mRecylerview.setLayoutManager(LinearLayoutManager(activity))
        mRecylerview.setAdapter(adapter)
    }

    override fun getLayoutId(): Int =R.layout.micro_mall_fragment_home_list

    // One request for up to 50 items from offset 0, with no further paging. Every value is sent as
    // a string, including the literal "null" for data.
    fun fetchList(cat_id:String):Observable<HomeListResponse>{
        val params = mutableMapOf<String, String>().apply {
            put("start", "0")
            put("page_size", "50")
            put("cat_id", cat_id)
            put("two_cat_id", "0")
            put("data", "null")
            put("terminal", "1")
        }

        return OtherRetrofitManager.getInstance().getmRetrofit().create(MicroMallApi::class.java)
            .getHomeList(params)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(param: String) = HomeListFragment().apply {
            arguments = Bundle().apply {
                putString("param", param)
            }
        }
    }
    // Built with the fragment so initView can attach it. The click listener reads rows from this
    // same adapter.
    private val adapter: Micro_Mall_HomeAdapter = Micro_Mall_HomeAdapter(arrayListOf()).apply {
        setOnItemClickListener(HomeListItemClickListener(this))
    }
}
