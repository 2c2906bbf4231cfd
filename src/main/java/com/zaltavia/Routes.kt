package com.zaltavia

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/** The route table that ARouter's annotation processor would generate: path and class as in each @Route. */
object Routes {

    private val routes: List<Pair<String, Class<*>>> = listOf(
        "/zaltavia/MainActivity" to MainActivity::class.java
    )

    fun register() {
        routes.groupBy { it.first.split('/')[1] }.forEach { (group, list) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                list.forEach { (path, cls) -> atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, group, -1, Int.MIN_VALUE) }
            })
        }
    }
}
