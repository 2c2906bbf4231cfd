package com.zaltavia.frame.api.bean

/** The data of TaskCenterFragment4: balances, four timed coins, the fixed entries, the 7-day sign-in with its daily mark task, own downloads, common tasks. */
class TaskCenter4InfoData(
    val balance: String, val coin_total: String, val error_rate: Int, val multiple: Int, val inspire_error_rate: Int,
    val coin: List<Coin>, val fixed_jumps: FixedJumps, val mark: Mark, val down: Down,
    val today_recommend: ArrayList<TaskCenter3InfoData.Recommend>
) {
    class Coin(val id: Int, val can_get: Boolean, val amount: String, val count_down: Int, val is_coin: Int)

    class FixedJumps(val show: Boolean, val jumps: List<Jump>)

    class Jump(val img: String, val jump_url: Int)

    class Mark(val show: Boolean, val detail: Detail)

    /** The sign-in (day, days, today_get…) and the day's mark task (title … jump_url, today_reward_get…). */
    class Detail(
        val today_get: Boolean, val today_get_can: Boolean, val day: String, val days: List<Day>,
        val title: String, val amount: String, val img: String, val is_coin: Int, val profile: String, val need: Int, val has: Int,
        val today_reward_get: Boolean, val today_reward_get_can: Boolean, val jump_url: Int
    )

    class Day(val has_get: Boolean, val is_coin: Int, val get_amount: String, val amount: String)

    class Down(val own_downloads: List<Any>)
}
