package com.zaltavia.utils.bean

/** The cached ad configuration: per style, its ads (source id and code). */
class AdConfig2Data {
    class BusData(val styles: ArrayList<Style>?)
    class Style(val style_id: String, val ads: ArrayList<Ads>?)
    class Ads(val ad_id: String, val code: String?)
}
