package com.zaltavia

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.module_micro_mall.Micro_Mall_Deails_1_Activity
import com.zaltavia.module_micro_mall.Micro_Mall_DetailsActivity
import com.zaltavia.module_micro_mall.Micro_Mall_SearchActivity

/** The route table that ARouter's annotation processor would generate: path and class as in each @Route. */
object Routes {

    private val routes: List<Pair<String, Class<*>>> = listOf(
        "/zaltavia/MainActivity" to MainActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_HomeActivity" to com.zaltavia.module_micro_mall.MainActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity" to Micro_Mall_Deails_1_Activity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity" to Micro_Mall_DetailsActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_SearchActivity" to Micro_Mall_SearchActivity::class.java
    )

    fun register() {
        routes.groupBy { it.first.split('/')[1] }.forEach { (group, list) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                list.forEach { (path, cls) -> atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, group, -1, Int.MIN_VALUE) }
            })
        }
    }
}
