package com.zaltavia.frame.api.config

import com.zaltavia.frame.api.OtherRetrofitManager

/** The app's settings that the screens read. */
object ConfigManager {

    /** Customer-service QQ, from the settings file. */
    val qq_number: String get() = OtherRetrofitManager.setting("qq_number")

    /** Whether the task centre shows the browse-coin slot, from the settings file. */
    val browse_state: Boolean get() = OtherRetrofitManager.setting("browse_state").toBoolean()
}
