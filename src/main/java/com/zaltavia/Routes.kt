package com.zaltavia

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.module_micro_mall.Micro_Mall_AgreementActivity
import com.zaltavia.module_micro_mall.Micro_Mall_BusinessCardActivity
import com.zaltavia.module_micro_mall.Micro_Mall_BusinessDistrictActivity
import com.zaltavia.module_micro_mall.Micro_Mall_Deails_1_Activity
import com.zaltavia.module_micro_mall.Micro_Mall_DetailsActivity
import com.zaltavia.module_micro_mall.Micro_Mall_EnterActivity
import com.zaltavia.module_micro_mall.Micro_Mall_MineActivity
import com.zaltavia.module_micro_mall.Micro_Mall_SearchActivity
import com.zaltavia.module_mine.LogoutActivity
import com.zaltavia.module_mine.SuggestionActivity
import com.zaltavia.module_mine.WebViewActivity
import com.zaltavia.game_card.CardActivity
import com.zaltavia.module_invitation.InvitationActivity
import com.zaltavia.module_withdraw.RestartLoginActivity
import com.zaltavia.module_withdraw.WithdrawActivity

/** The route table that ARouter's annotation processor would generate: path and class as in each @Route. */
object Routes {

    private val routes: List<Pair<String, Class<*>>> = listOf(
        "/zaltavia/MainActivity" to MainActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_HomeActivity" to com.zaltavia.module_micro_mall.MainActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity" to Micro_Mall_Deails_1_Activity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity" to Micro_Mall_DetailsActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_SearchActivity" to Micro_Mall_SearchActivity::class.java,
        "/Modulecore_Micro_Mall/BusinessCardActivity" to Micro_Mall_BusinessCardActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_BusinessDistrictActivity" to Micro_Mall_BusinessDistrictActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_EnterActivity" to Micro_Mall_EnterActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_MineActivity" to Micro_Mall_MineActivity::class.java,
        "/Modulecore_Micro_Mall/Micro_Mall_AgreementActivity" to Micro_Mall_AgreementActivity::class.java,
        "/moduleMine/WebViewActivity" to WebViewActivity::class.java,
        "/moduleMine/SuggestionActivity" to SuggestionActivity::class.java,
        "/moduleMine/LogoutActivity" to LogoutActivity::class.java,
        "/moduleWithdraw/WithdrawActivity" to WithdrawActivity::class.java,
        "/moduleWithdraw/RestartLoginActivity" to RestartLoginActivity::class.java,
        "/moduleInvitation/InvitationActivity" to InvitationActivity::class.java,
        "/gameCard/CardActivity" to CardActivity::class.java
    )

    fun register() {
        routes.groupBy { it.first.split('/')[1] }.forEach { (group, list) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                list.forEach { (path, cls) -> atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, group, -1, Int.MIN_VALUE) }
            })
        }
    }
}
