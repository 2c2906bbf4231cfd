package com.zaltavia.module_bible.utils

import com.zaltavia.utils.Utils
import java.io.File

/** Puts the bible database shipped in the assets into the app's databases folder. */
object BibleDbHelper {

    /** Copies asset fileName to databases/fileName unless it is there; blocking, so call it on io. */
    @JvmStatic
    @Synchronized
    fun initDatabase(fileName: String) {
        val context = Utils.getAppContext()
        val target = context.getDatabasePath(fileName)
        if (target.exists()) return
        target.parentFile?.mkdirs()
        val part = File(target.path + ".part")
        context.assets.open(fileName).use { input -> part.outputStream().use { input.copyTo(it) } }
        part.renameTo(target)
    }
}
