package com.zaltavia.module_micro_mall.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_micro_mall.bean.HomeBannerResponse
import com.zaltavia.module_micro_mall.mvvm.model.MicroMallRepository

/** Lets the merchant pick the main category among the catalogue's categories. */
object CategoryPickerDialog {

    interface CategorySelectListener {
        fun onCategorySelected(name: String)
    }

    fun show(activity: Activity, listener: CategorySelectListener) {
        MicroMallRepository(activity.application).getHomeBanners().subscribe(object : BaseObserver<HomeBannerResponse>() {
            override fun onNext(t: HomeBannerResponse) {
                val names = t.banners.map { it.catName }.toTypedArray()
                AlertDialog.Builder(activity)
                    .setTitle("主营类目")
                    .setItems(names) { _, which -> listener.onCategorySelected(names[which]) }
                    .show()
            }
        })
    }
}
