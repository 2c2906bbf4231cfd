package com.zaltavia.frame.api.bean

/** The accounts a WeChat openid is bound to (empty when none). */
class CurBindInfoRsp(val busData: List<Account>) {
    class Account(val id: String, val nickname: String?, val headimgurl: String)
}
