// Stand-in for the ZB task SDK's DataManager (not served): the SDK's user, who is the app's logged-in user.
package com.yj.zbsdk

import com.zaltavia.frame.api.http.TokenManager

class DataManager private constructor() {

    fun getUserId(): String = TokenManager.getUseID()

    companion object {
        private val instance = DataManager()

        @JvmStatic
        fun getInstance(): DataManager = instance
    }
}
