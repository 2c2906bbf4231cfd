package com.zaltavia.frame.api.bean

/** A sign-in or task reward: coins (is_coin 1) or money. */
class TaskCenter3RewardData(val is_coin: Int, val amount: String)
