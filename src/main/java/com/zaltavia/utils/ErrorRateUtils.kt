package com.zaltavia.utils

import kotlin.random.Random

object ErrorRateUtils {

    /** True with a chance of rate percent: the claim must then go through a reward video. */
    @JvmStatic
    fun isErrorClick(rate: Int): Boolean = Random.nextInt(100) < rate
}
