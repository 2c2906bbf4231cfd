package com.zaltavia.frame.api.bean

/** The device a binding is made from (DeviceInfoUtils' JSON). */
class DeviceIdDada(val brand: String?, val model: String?, val android_id: String?)
