package com.zaltavia.frame.api.dto

/** The answer of the app's API: code 0 when it worked, else msg says why. */
class RespDTO<T>(val code: Int, val msg: String, val data: T)
