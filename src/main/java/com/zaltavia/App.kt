package com.zaltavia

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.utils.Utils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ActivityManager.getInstance().register(this)
        ARouter.init(this)
        Routes.register()
    }
}
