package cn.evvitra.ad.game

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.Evvitra.BASE
import cn.evvitra.ad.Evvitra.slot
import cn.evvitra.ad.R
import cn.evvitra.ad.core.ADManager
import cn.evvitra.ad.data.network.model.BaseData
import cn.evvitra.ad.game.inter.EvvitraClickCallback
import cn.evvitra.ad.view.SplashView
import cn.evvitra.ad.view.imageview.AdImgView
import cn.evvitra.ad.view.video.VideoViewActivity
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity
import com.zaltavia.Screens
import com.zaltavia.stub.AdServer
import com.zaltavia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EvvitraGameActivityTest {
    private lateinit var controller: ActivityController<EvvitraGameActivity>
    private lateinit var game: EvvitraGameActivity
    private lateinit var page: Evvitra.PageEvents
    private lateinit var bridge: EvvitraGameActivity.EvvitraJavaScriptinterface

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        ADManager.getInstance().setTestLoadFailed(false)
        ADManager.getInstance().setEvvitraClickCallback(null)
        ADManager.getInstance().setEvvitraGamePlayTimeCallback(null)
        ADManager.getInstance().setClickView(null)
        EvvitraSplashManager.init().setAutoLoad(true)
    }

    private fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EvvitraGameActivity::class.java)
            .putExtra("urlString", BASE + "game").putExtra("gameId", "g-7")
        controller = Robolectric.buildActivity(EvvitraGameActivity::class.java, intent).setup()
        game = controller.get()
        page = Evvitra.PageEvents { web() }
        bridge = shadowOf(web()).getJavascriptInterface("EvvitraAndroid") as EvvitraGameActivity.EvvitraJavaScriptinterface
    }

    private fun web() = game.findViewById<WebView>(R.id.evvitra_wb)

    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    private fun texts(root: View) = Screens.texts(root)

    @Test
    fun thePageLoadsInTheSystemWebViewAndItsSpotAdReportsEachEvent() {
        open()
        assertEquals(BASE + "game", shadowOf(web()).lastLoadedUrl)
        assertEquals(View.VISIBLE, web().visibility)
        assertEquals("1_9.7.5", bridge.evvitraSdkVersion())

        bridge.evvitraSpotShow(slot("spot-1"))
        page.waitFor("onSpotShowSuccess")
        assertEquals(listOf("onSpotRequestSuccess", "onSpotShowSuccess"), page.told)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.evvitra_ll_function).visibility)
        val parent = game.findViewById<ViewGroup>(R.id.evvitra_parent)
        val ad = find(parent, AdImgView::class.java)!!
        assertTrue(ad.drawable != null)

        ad.performClick()
        page.waitFor("onSpotClicked")
        val landing = shadowOf(game).nextStartedActivity
        assertEquals(EvviTraWebViewActivity::class.java.name, landing.component!!.className)
        assertEquals(BASE + "landing", landing.getStringExtra("ldp"))
        Evvitra.runUntil { AdServer.hits().any { it.startsWith("track?e=spot-1-clk") } }
        assertTrue(AdServer.hits().contains("track?e=spot-1-imp"))

        (ad.parent as ViewGroup).getChildAt(1).performClick()
        page.waitFor("onSpotClosed")
        assertNull(find(parent, AdImgView::class.java))
    }

    @Test
    fun aSpotAdLoadedWithoutAContainerShowsOverTheScreen() {
        open()
        EvvitraSpotManager.init().setExposureCallBack(game)
        EvvitraSpotManager.init().LoadAd(game, null, "spot-1")
        page.waitFor("onSpotShowSuccess")
        val content = game.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(find(content.getChildAt(content.childCount - 1), AdImgView::class.java)!!.drawable != null)
    }

    @Test
    fun aBannerShowsInTheChosenContainerUntilClosed() {
        open()
        bridge.evvitraBannerShow(slot("banner-1"), false, false)
        page.waitFor("onBannerExposure")
        assertEquals(listOf("onBannerRequestSuccess", "onBannerShowSuccess", "onBannerExposure"), page.told)
        val bottom = game.findViewById<ViewGroup>(R.id.evvitra_banner_bottom)
        assertTrue(find(bottom, AdImgView::class.java)!!.drawable != null)
        assertEquals(0, game.findViewById<ViewGroup>(R.id.evvitra_banner_top).childCount)

        find(bottom, TextView::class.java)!!.performClick()
        page.waitFor("onBannerClose")
        assertEquals(0, bottom.childCount)
    }

    @Test
    fun aSplashInTheGameCountsDownItsSkipButtonThenCloses() {
        open()
        bridge.evvitraGamePlaySplashShow(slot("splash-img"))
        page.waitFor("onSplashShowSuccess")
        assertEquals(listOf("onSplashRequestSuccess", "onSplashShowSuccess"), page.told)
        val splash = game.findViewById<ViewGroup>(R.id.evvitra_splash_view)
        assertEquals(View.VISIBLE, splash.visibility)
        assertTrue(find(splash, SplashView::class.java) != null)
        assertEquals(listOf("点击跳过 3"), texts(splash))

        page.until(letTimePass = true) { "onSplashToActivity" in page.told }
        assertEquals(listOf("onSplashRequestSuccess", "onSplashShowSuccess", "onSplashClosed", "onSplashToActivity"), page.told)
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun aSplashFromTheHostsOwnSourceReachesThePageThroughItsCallbacks() {
        EvvitraSplashManager.init().setAutoLoad(false)
        open()
        bridge.evvitraGamePlaySplashShow(slot("splash-img"))
        page.waitFor("onSplashShowSuccess")
        assertEquals(listOf("onSplashRequestSuccess", "onSplashShowSuccess"), page.told)
        val splash = game.findViewById<ViewGroup>(R.id.evvitra_splash_view)
        assertTrue(splash.getChildAt(0) is SplashView)
        find(splash, TextView::class.java)!!.performClick()
        page.waitFor("onSplashToActivity")
        assertEquals(listOf("onSplashRequestSuccess", "onSplashShowSuccess", "onSplashClosed", "onSplashToActivity"), page.told)
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun aPassedLevelShowsItsDialogWithTheNativeAdAndSendsEachButton() {
        open()
        bridge.evvitraMissionAccomplishedShow(slot("native-1"), "恭喜过关！获得 30 金币")
        page.waitFor("onNativeShowSuccess")
        assertEquals(listOf("onNativeRequestSuccess", "onNativeShowSuccess"), page.told)
        val dialog = ShadowDialog.getLatestDialog() as MissionDialog
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("恭喜过关！获得 30 金币"))
        assertTrue(find(dialog.findViewById(R.id.evvitra_mission_ad), AdImgView::class.java)!!.drawable != null)

        dialog.findViewById<View>(R.id.evvitra_mission_reward).performClick()
        page.waitFor("evvitraDoubleReward")
        dialog.findViewById<View>(R.id.evvitra_mission_next).performClick()
        page.waitFor("evvitraNextPass")
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFailedLevelWhoseAdFailsStillShowsItsDialog() {
        open()
        ADManager.getInstance().setTestLoadFailed(true)
        bridge.evvitraMissionFailedShow(slot("native-1"), "挑战失败")
        page.waitFor("onNativeRequestFailed")
        val dialog = ShadowDialog.getLatestDialog() as MissionDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.evvitra_mission_ad).visibility)
        dialog.findViewById<View>(R.id.evvitra_mission_reward).performClick()
        dialog.findViewById<View>(R.id.evvitra_mission_next).performClick()
        page.waitFor("evvitraReplay")
        assertEquals(listOf("onNativeRequestFailed", "evvitraResurrection", "evvitraReplay"), page.told)
    }

    @Test
    fun aRewardVideoLoadsItsFileThenPlaysInThePlayer() {
        open()
        bridge.evvitraRewardVideoShow(slot("video-1"))
        Screens.idle()
        assertNull(shadowOf(game).nextStartedActivity)

        bridge.evvitraRewardVideoLoading(slot("video-1"))
        page.waitFor("onLoadVideo")
        bridge.evvitraRewardVideoShow(slot("video-1"))
        Evvitra.runUntil { shadowOf(game).peekNextStartedActivity() != null }
        val player = shadowOf(game).nextStartedActivity
        assertEquals(VideoViewActivity::class.java.name, player.component!!.className)
        assertEquals("video-1", (player.getSerializableExtra("data") as BaseData<*>).tagid)
        assertEquals(1, player.getIntExtra("adOrientation", -1))
        val file = File(game.filesDir, "evvitra/" + player.getStringExtra("videoName") + ".mp4")
        assertEquals(File("stubs/data/evvitra/reward.mp4").length(), file.length())
    }

    @Test
    fun refreshBackAndCloseWorkAndTheHostHearsOfPlayAndClose() {
        val heard = mutableListOf<String>()
        ADManager.getInstance().setEvvitraClickCallback(object : EvvitraClickCallback {
            override fun onGameStart() {
                heard += "start"
            }

            override fun onGameClosed() {
                heard += "closed"
            }
        })
        ADManager.getInstance().setEvvitraGamePlayTimeCallback { gameId, seconds -> heard += "$gameId played $seconds s" }
        val backToList = TextView(RuntimeEnvironment.getApplication()).apply { text = "返回清单" }
        ADManager.getInstance().setClickView(backToList)
        open()
        assertEquals(View.INVISIBLE, backToList.visibility)
        shadowOf(web()).webViewClient.onPageFinished(web(), BASE + "game")
        assertEquals(listOf("start"), heard)
        assertEquals(View.VISIBLE, backToList.visibility)

        val level = BASE + "news/n1"
        shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), level)
        web().loadUrl(level)
        game.findViewById<View>(R.id.evvitra_iv_refresh).performClick()
        assertEquals(level, shadowOf(web()).lastLoadedUrl)

        shadowOf(web()).setCanGoBack(true)
        game.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(BASE + "game", shadowOf(web()).lastLoadedUrl)
        assertFalse(game.isFinishing)

        game.findViewById<View>(R.id.evvitra_iv_closed).performClick()
        assertTrue(game.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(listOf("start", "g-7 played 0 s", "closed"), heard)
    }
}
