package com.zaltavia.frame.api.dto

/** An answer's data that the server wraps in busData. */
class BusDataDTO<T>(val busData: T)
