package com.zaltavia.frame.api.dto

/** Claim of timed coin slot id; type is the multiple asked for (1 = single). */
class ReceiveTimeCoinNewDataReq @JvmOverloads constructor(val id: Int, val type: Int = 1)
