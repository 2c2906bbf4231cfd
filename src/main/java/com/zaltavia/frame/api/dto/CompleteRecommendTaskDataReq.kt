package com.zaltavia.frame.api.dto

/** Claim of a completed recommended task, by its index (or id). */
class CompleteRecommendTaskDataReq(val index: Int)
