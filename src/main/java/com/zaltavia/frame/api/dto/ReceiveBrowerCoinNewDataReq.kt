package com.zaltavia.frame.api.dto

/** Claim of one browse-coin share; type is the multiple asked for. */
class ReceiveBrowerCoinNewDataReq(val type: Int)
