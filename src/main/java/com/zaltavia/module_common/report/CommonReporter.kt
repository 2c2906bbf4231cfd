package com.zaltavia.module_common.report

import com.zaltavia.frame.common.router.RouteHelper

/** Opens the target that a server's jump code names. */
object CommonReporter {

    /** The jump codes, as the withdraw page's gotojump names them. */
    private val targets = mapOf(
        1 to "/moduleInvitation/InvitationActivity",
        3 to "/gameCard/CardActivity",
        4 to "/zaltavia/MainActivity"
    )

    @JvmStatic
    fun report(jumpUrl: Int) {
        targets[jumpUrl]?.let { RouteHelper.navigate(it) }
    }
}
