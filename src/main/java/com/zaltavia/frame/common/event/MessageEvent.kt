package com.zaltavia.frame.common.event

/** An app-wide EventBus message, told apart by its code. */
class MessageEvent(val code: Int)
