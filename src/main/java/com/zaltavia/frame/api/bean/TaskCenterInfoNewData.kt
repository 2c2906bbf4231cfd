package com.zaltavia.frame.api.bean

/** The task centre as the server sends it. `is_coin` is 1 for coins, 0 for money, read as a field or as is_coin(). */
class TaskCenterInfoNewData(val busData: BusData) {

    class BusData(
        val coin_balance: Int, val balance: String, val error_rate: Int, val multiple: Int, val inspire_error_rate: Int,
        val timer: List<Timer>, val coin_jumps: List<CoinJumps>, val browse: Browse, val fixed_jumps: List<FixedJumps>,
        val banner: List<Banner>, val box: List<Box>, val today_recommend_complete_count: Int,
        val today_recommend: List<Recommend>, val enter_position: List<EnterPosition>, val common_task: List<CommonTask>
    )

    class Timer(val id: Int, val can_get: Boolean, val amount: String, val count_down: Int, @JvmField val is_coin: Int) {
        fun is_coin() = is_coin
    }

    class CoinJumps(val img: String, val jump_url: Int)

    class FixedJumps(val img: String, val jump_url: Int)

    class Browse(
        val amount: String, val wait_count: Int, val multiple: Int, @JvmField val is_coin: Int, val get_amount: String, val inspire_error_rate: Int
    ) {
        fun is_coin() = is_coin
    }

    class Banner(val img: String)

    class Box(val id: Int, val status: Int, val need_count: Int, @JvmField val is_coin: Int, val amount: String) {
        fun is_coin() = is_coin
    }

    class EnterPosition(val img: String, val jump_url: Int)

    class Recommend(
        val index: Int, val img: String, val name: String, @JvmField val is_coin: Int, val amount: String,
        val recommend_txt: String, val has_complete: Boolean, val jump_url: Int
    ) {
        fun is_coin() = is_coin
    }

    class CommonTask(val img: String, val name: String, val jump_url: Int)
}
