package cn.evvitra.ad.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.Evvitra.BASE
import cn.evvitra.ad.view.imageview.AdImgView
import cn.evvitra.ad.view.webview.ADWebView
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity
import com.zaltavia.MainActivity
import com.zaltavia.Screens
import com.zaltavia.stub.AdServer
import com.zaltavia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import show.vion.cn.vlion_ad_inter.splash.SplashViewListener

/** The splash view as the SDK's splash manager drives it: the app's launcher screen is the target after the ad. */
@RunWith(RobolectricTestRunner::class)
class SplashViewTest {
    private lateinit var host: Activity
    private lateinit var container: FrameLayout
    private lateinit var splash: SplashView
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StubServer.start()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(host)
        host.setContentView(container)
        splash = SplashView(host)
        splash.setSplashListener(object : SplashViewListener {
            override fun onRequestSuccess(adId: String, eCode: Int, requestFailedList: Int) {}
            override fun onRequestFailed(adId: String, code: Int, errorMsg: String) {}
            override fun onShowSuccess(adId: String) {
                events += "shown $adId"
            }

            override fun onShowFailed(adId: String, code: Int, errorMsg: String) {
                events += "failed $adId $code $errorMsg"
            }

            override fun onSplashClicked(adId: String) {
                events += "clicked $adId"
            }

            override fun onSplashClosed(adId: String) {
                events += "closed $adId"
            }
        })
        splash.setLayoutContainer(container)
        splash.setTargetClass(MainActivity::class.java)
        splash.setAutoJumpToTargetWhenShowFailed(true)
    }

    private fun skipText() = (0 until splash.childCount).map { splash.getChildAt(it) }.filterIsInstance<TextView>().single()

    /** The screens started so far, oldest first (Robolectric hands them back newest first). */
    private fun started(): List<Intent> = generateSequence { shadowOf(host).nextStartedActivity }.toList().reversed()

    private fun startedScreens() = started().map { it.component!!.className }

    @Test
    fun anImageAdShowsWithItsSkipCountdownThenGoesToTheTargetScreen() {
        splash.showAd(Evvitra.ad("splash", "splash-img"), null)
        Evvitra.runUntil { events.isNotEmpty() }
        assertEquals(listOf("shown splash-img"), events)
        Screens.idle()
        assertEquals(splash, container.getChildAt(0))
        assertTrue((splash.getChildAt(0) as AdImgView).drawable != null)
        assertEquals("点击跳过 3" to View.VISIBLE, skipText().text.toString() to skipText().visibility)

        Evvitra.runUntil(letTimePass = true) { events.size == 2 }
        assertEquals(listOf("shown splash-img", "closed splash-img"), events)
        assertEquals(listOf(MainActivity::class.java.name), startedScreens())
        assertTrue(host.isFinishing)
    }

    @Test
    fun aTapOpensTheLandingPageAndTheSkipButtonClosesAtOnce() {
        splash.showAd(Evvitra.ad("splash", "splash-img"), null)
        Evvitra.runUntil { events.isNotEmpty() }
        splash.getChildAt(0).performClick()
        assertEquals(listOf("shown splash-img", "clicked splash-img"), events)
        val (target, landing) = started()
        assertEquals(MainActivity::class.java.name, target.component!!.className)
        assertEquals(EvviTraWebViewActivity::class.java.name to BASE + "landing", landing.component!!.className to landing.getStringExtra("ldp"))

        skipText().performClick()
        assertEquals("closed splash-img", events.last())
    }

    @Test
    fun anImageThatFailsToLoadGoesStraightToTheTarget() {
        splash.showAd(Evvitra.ad("splash", "splash-broken"), null)
        Evvitra.runUntil { events.isNotEmpty() }
        assertEquals(listOf("failed splash-broken 2 图片资源加载失败"), events)
        assertEquals(listOf(MainActivity::class.java.name), startedScreens())
        assertTrue(host.isFinishing)
    }

    @Test
    fun anImageAdsTaskOverlayLoadsWholeAndDoesNotShowTheAdAgain() {
        val ad = Evvitra.ad("splash", "splash-img-task")
        splash.showAd(ad, null)
        Evvitra.runUntil { events.isNotEmpty() }
        val overlay = (splash.getChildAt(0) as ViewGroup).getChildAt(0) as ADWebView
        assertEquals(ad.dtask.detail.data, shadowOf(overlay).lastLoadDataWithBaseURL.data)
        shadowOf(overlay).webViewClient.onPageFinished(overlay, "about:blank")
        assertEquals(listOf("shown splash-img-task"), events)
    }

    @Test
    fun anH5AdShowsWhenItsPageHasLoaded() {
        val ad = Evvitra.ad("splash", "splash-h5")
        splash.showAd(ad, null)
        val web = (splash.getChildAt(0) as ViewGroup).getChildAt(0) as ADWebView
        assertEquals(ad.adm, shadowOf(web).lastLoadDataWithBaseURL.data)
        assertEquals(View.GONE, skipText().visibility)
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")
        assertEquals(listOf("shown splash-h5"), events)
        assertEquals(View.VISIBLE, skipText().visibility)
        Evvitra.runUntil { "track?e=splash-h5-imp" in AdServer.hits() }

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, BASE + "landing")
        assertEquals("clicked splash-h5", events.last())
        assertEquals(listOf(MainActivity::class.java.name, EvviTraWebViewActivity::class.java.name), startedScreens())
        Evvitra.runUntil { "track?e=splash-h5-clk" in AdServer.hits() }
    }

    @Test
    fun aVideoSplashIsNotSupportedAndGoesStraightToTheTarget() {
        splash.showAd(Evvitra.ad("splash", "splash-video"), null)
        assertEquals(listOf("failed splash-video 5 SDK暂不支持此类型广告"), events)
        assertEquals(listOf(MainActivity::class.java.name), startedScreens())
        assertEquals(0, container.childCount)
    }
}
