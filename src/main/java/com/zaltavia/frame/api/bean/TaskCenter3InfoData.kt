package com.zaltavia.frame.api.bean

/** The "task centre 3" common tasks. */
class TaskCenter3InfoData(val busData: List<Recommend>) {
    class Recommend(
        val id: Int, val jump_url: Int, val img: String, val name: String, val amount: String, val is_coin: Int,
        val profile: String, val need: Int, val has: Int, val today_get: Boolean, val can_get: Boolean
    )
}
