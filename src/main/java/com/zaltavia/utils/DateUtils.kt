package com.zaltavia.utils

import java.util.Calendar

/** Date comparisons. */
object DateUtils {

    /** Whether the two times fall on the same calendar day. */
    @JvmStatic
    fun isSameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
