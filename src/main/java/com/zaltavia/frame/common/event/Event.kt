package com.zaltavia.frame.common.event

/** An EventBus event: its code says what happened. */
open class Event<T>(private val code: Int, val data: T? = null) {
    fun code(): Int = code
}
