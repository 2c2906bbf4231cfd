package com.zaltavia.game_card.data

/** What the page shares: a picture (wechat_type 1: background, invite code, link) or a link card. */
class ShareContentData(val busData: BusData) {
    class BusData(val wechat_type: Int, val wechat_detail: WechatDetail?, val wechat_moments_detail: WechatMomentsDetail?)

    class WechatDetail(val text: String?, val img: String?, val link: String?, val show_invite_code: String?, val card_title: String?, val card_sub_title: String?)

    class WechatMomentsDetail(val logo: String?)
}
