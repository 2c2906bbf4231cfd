package com.zaltavia.frame.api.dto

class OpenIdReq(val openid: String)
