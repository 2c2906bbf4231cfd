package com.zaltavia.module_micro_mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.api.MicroMallApi
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeShoeAdapter
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import io.reactivex.Observable
import kotlinx.android.synthetic.main.micro_mall_fragment_home_list.*

class Micro_Mall_HomeShoeListFragment : LazyLoadFragment() {

    private val adapter = Micro_Mall_HomeShoeAdapter(arrayListOf()).apply {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item id comes from the adapter's own data at the clicked position and is
                // passed as the details route argument.
                RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity", this@apply.data[position].id)
            }

        })
    }

    override fun getLayoutId(): Int = R.layout.micro_mall_fragment_home_list

    override fun initView() {
        // Four columns. The decoration below uses the same span count of 4, so change both
        // together.
        mRecylerview.layoutManager = GridLayoutManager(activity, 4)
        mRecylerview.addItemDecoration(
                GridItemDecoration(
                        4,
                        DensityUtils.dp2px(
                                10f
                        )
                )
        )
        mRecylerview.adapter = adapter
    }

    override fun lazyLoad() {
        // The category id is stored by newInstance. A fragment built without it throws at the !!
        // here.
        loadShoes(arguments?.getString("param")!!).subscribe(object : BaseObserver<HomeListResponse>() {
            override fun onNext(t: HomeListResponse) {
                showShoes(t)
            }

            fun showShoes(t: HomeListResponse) {
                // Swap the loading placeholder for the list once a response arrives.
                view_init_loading.visibility = View.GONE
                mRecylerview.visibility = View.VISIBLE
                adapter.setList(t.items)
            }
        })
    }

    // Always asks for the first page, items 0 to 19, of the given category. The other fields are
    // sent as fixed strings, including the literal "null".
    fun loadShoes(cat_id: String): Observable<HomeListResponse> {
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["start"] = "0"
        paramsMap["page_size"] = "20"
        paramsMap["cat_id"] = cat_id
        paramsMap["two_cat_id"] = "0"
        paramsMap["data"] = "null"
        paramsMap["terminal"] = "1"
        // The response passes through RxAdapter's scheduler transformer first, then its exception
        // transformer.
        return OtherRetrofitManager.getInstance().getmRetrofit().create(MicroMallApi::class.java).getHomeList(paramsMap).compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
    }

    companion object {
        @JvmStatic
        fun newInstance(param: String) =
                Micro_Mall_HomeShoeListFragment().apply {
                    // The "param" key must match the one read in lazyLoad.
                    arguments = Bundle().apply {
                        putString("param", param)
                    }
                }
    }
}
