package cn.evvitra.ad

import android.os.Looper
import android.webkit.WebView
import cn.evvitra.ad.data.network.model.BaseData
import cn.evvitra.ad.data.network.util.ErrorReporter
import cn.evvitra.ad.data.network.util.NewsCallback
import cn.evvitra.ad.game.javabean.GameAdJavaBean
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the SDK's tests share: the ad server's address, and the main looper run one task at a time. */
object Evvitra {
    const val BASE = "http://127.0.0.1:18080/evvitra/"

    /** The ad of a slot as the server answers the SDK's managers. */
    fun ad(kind: String, tagid: String): BaseData<*> {
        var answer: BaseData<*>? = null
        ErrorReporter.requestAd(RuntimeEnvironment.getApplication(), kind, GameAdJavaBean().apply { this.tagid = tagid }, 600, 600,
            object : NewsCallback<BaseData<*>> {
                override fun onSuccess(data: BaseData<*>) {
                    answer = data
                }

                override fun onFailure(code: Int, msg: String) = throw AssertionError("no ad $tagid: $code")
            })
        runUntil { answer != null }
        return answer!!
    }

    /** The JSON a game page hands the bridge for an ad slot. */
    fun slot(tagid: String) = """{"tagid":"$tagid","appid":"app-1","vsdk":"1"}"""

    /**
     * Runs the main looper one task at a time while the requests answer, until the condition holds, calling [each]
     * after every task. With [letTimePass] the clock moves on to delayed tasks (timers, playback) when nothing else is due.
     */
    fun runUntil(letTimePass: Boolean = false, each: () -> Unit = {}, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            each()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            if (!looper.isIdle || (letTimePass && looper.nextScheduledTaskTime.toMillis() > 0)) looper.runOneTask() else Thread.sleep(10)
        }
    }

    /** The events that a page was told through evaluateJavascript, in order, as the looper runs. */
    class PageEvents(private val web: () -> WebView) {
        val told = mutableListOf<String>()
        private var lastCallback: Any? = null

        fun record() {
            val shadow = shadowOf(web())
            val callback = shadow.lastEvaluatedJavascriptCallback
            if (callback != null && callback !== lastCallback) {
                lastCallback = callback
                told += shadow.lastEvaluatedJavascript.removePrefix("javascript:EVVITRA_JSSDK_EVENT.").removeSuffix("()")
            }
        }

        fun until(letTimePass: Boolean = false, condition: () -> Boolean) = runUntil(letTimePass, ::record, condition)

        fun waitFor(event: String) = until { event in told }
    }
}
