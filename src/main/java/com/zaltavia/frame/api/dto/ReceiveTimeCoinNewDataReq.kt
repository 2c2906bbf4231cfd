package com.zaltavia.frame.api.dto

/** Claim of timed coin slot id; type is the multiple asked for (1 = single); scene and ad_id are sent only when given. */
class ReceiveTimeCoinNewDataReq @JvmOverloads constructor(val id: Int, val type: Int = 1, val scene: Int? = null, val ad_id: String? = null)
