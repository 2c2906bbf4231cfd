package com.zaltavia.frame.common.event.message

import com.zaltavia.frame.common.event.Event

/** An event with only its code (4002: a full-screen claim's dialog completed). */
class EventMessage(code: Int) : Event<Any>(code)
