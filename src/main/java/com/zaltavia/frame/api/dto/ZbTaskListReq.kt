package com.zaltavia.frame.api.dto

/** A page of the ZB tasks of a ZB user. */
class ZbTaskListReq(val page: Int, val user_id: String)
