package com.zaltavia.frame.api.bean

/** Binds the WeChat openid to the user; sex 1 male, 2 female. */
class BindWxReq(val openid: String, val user_id: String, val device: DeviceIdDada, val nickname: String?, val headimgurl: String?, val sex: Int)
