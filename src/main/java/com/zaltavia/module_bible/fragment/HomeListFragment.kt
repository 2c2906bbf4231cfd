package com.zaltavia.module_bible.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bible.BibleDetailsActivity
import com.zaltavia.module_bible.R
import com.zaltavia.module_bible.adapter.ItemAdapter
import com.zaltavia.module_bible.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_bible.utils.BibleDbHelper
import com.zaltavia.module_bible.utils.BibleGreenDaoManager
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.Utils
import com.zaltavia.utils.decoration.GridItemDecoration
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bible_fragment_home_list.*

class HomeListFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {

        @JvmStatic
        fun newInstance(param: String): HomeListFragment =
            HomeListFragment().apply {
                // "param" carries the tab key that initData passes to queryBibleIds.
                arguments = Bundle().apply {
                    putString("param", param)
                }
            }
    }

    // Starts empty and is filled once the database setup emits.
    val adapter = ItemAdapter(ArrayList())

    override fun onBindLayout() = R.layout.bible_fragment_home_list

    override fun initView() {
        mRecyclerView.layoutManager = GridLayoutManager(activity, 4)
        // The span count must match the layout manager's 4 columns; spacing is 14dp converted to
        // px.
        mRecyclerView.addItemDecoration(GridItemDecoration(4, DensityUtils.dp2px(14f)))
        mRecyclerView.adapter = adapter
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Database setup runs on the io thread before every query, and the list is only set on the
        // main thread afterwards.
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            BibleDbHelper.initDatabase("bible.db")
            emitter.onNext(true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it) {
                    // Relies on newInstance having set "param"; a fragment without those arguments
                    // throws here.
                    adapter.setList(BibleGreenDaoManager.getInstance(Utils.getAppContext()).queryBibleIds(arguments!!.getString("param")!!))
                }
            }
    }

    override fun initListener() {
        // The lambda's adapter parameter shadows the field, so the field is named explicitly; i
        // indexes its current data.
        adapter.setOnItemClickListener { adapter, view, i ->
            RouteHelper.startActivityWithExtras(
                activity,
                BibleDetailsActivity::class.java,
                this@HomeListFragment.adapter.data[i].sn,
                this@HomeListFragment.adapter.data[i].fullName,
                this@HomeListFragment.adapter.data[i].chapterNumber
            )
        }
    }

    override fun onBindViewModel() = HomeViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getInstance(requireActivity().application)!!

    override fun onBindVariableId() = 0

    /**
     * 是否支持Fragment懒加载（ViewPage下会遇到）
     */
    override fun enableLazyLoad(): Boolean {
        return true
    }


    override fun initViewObservable() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
