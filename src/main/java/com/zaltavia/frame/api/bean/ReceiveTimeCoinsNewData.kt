package com.zaltavia.frame.api.bean

/** A timed coin claimed: what it gave, the balances after it, and the seconds until the slot can be claimed again. */
class ReceiveTimeCoinsNewData(val busData: BusData) {
    class BusData(@JvmField val is_coin: Int, val amount: String, val coin_balance: Int, val balance: String, val count_down: Int) {
        fun is_coin() = is_coin
    }
}
