package com.zaltavia.frame.api.bean

/** A browse-coin share claimed: what it gave, the balances after it and the shares still waiting. */
class ReceiveCoinsNewData(val busData: BusData) {
    class BusData(val is_coin: Int, val amount: String, val coin_balance: Int, val wait_count: Int, val balance: String)
}
