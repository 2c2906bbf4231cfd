package com.zaltavia.game_debris

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.game_debris.bridgt.DebrisWebContrl
import com.zaltavia.stub.StubServer
import com.zaltavia.utils.DoubleClick
import com.zaltavia.view.webview.X5WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The debris page has no host in the app: its bridge runs on a WebView that the test hands it. */
@RunWith(RobolectricTestRunner::class)
class DebrisBridgeTest {

    private lateinit var web: X5WebView
    private lateinit var bridge: DebrisWebContrl

    @Before
    fun setUp() {
        StubServer.start()
        TokenManager.saveToken("token-1", "user-1")
        DoubleClick::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(DoubleClick, 0L)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        web = X5WebView(host)
        bridge = DebrisWebContrl(host, web)
    }

    @After
    fun ads() {
        TTAdSdk.loadError = null
        RewardVideoAD.loadError = null
        WindRewardedVideoAd.loadError = null
    }

    private fun told() = shadowOf(web).lastLoadedUrl

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun text(id: Int) = dialog().findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        dialog().findViewById<TextView>(id).performClick()
        Screens.idle()
    }

    @Test
    fun aDirectDrawPlaysAVideoThenToastsThePrize() {
        bridge.derectPlayVideo("10元红包")
        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "恭喜获得10元红包" }
    }

    @Test
    fun aPrizeIsClaimedThroughAVideoThenThePageAsksForThePhone() {
        bridge.showAccountDialog(1, 2, "蓝牙耳机", "http://127.0.0.1:18080/pages/prize.png", "0")
        Screens.idle()
        assertEquals("恭喜抽中 蓝牙耳机", text(R.id.tv_name))
        tap(R.id.btn_ok)
        Screens.waitFor { text(R.id.tv_name) == "获得 蓝牙耳机 ×2" }
        tap(R.id.btn_ok)
        assertEquals("javascript:getPhone(false)", told())
    }

    @Test
    fun aPrizeWhoseVideosAllFailIsNotShown() {
        TTAdSdk.loadError = "no fill"
        RewardVideoAD.loadError = "no fill"
        WindRewardedVideoAd.loadError = "no fill"
        bridge.showAccountDialog(1, 2, "蓝牙耳机", "", "0")
        Screens.idle()
        tap(R.id.btn_ok)
        Screens.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(null, told())
    }

    @Test
    fun cashIsDoubledThroughAVideoOrTakenAsItIs() {
        bridge.showAccountDialog(2, 3, "现金", "", "0.5")
        Screens.idle()
        assertEquals("0.5元", text(R.id.tv_amount))
        tap(R.id.btn_double)
        Screens.waitFor { text(R.id.tv_amount) == "+1.5元" }
        tap(R.id.btn_close)
        assertEquals("javascript:getPhone(true)", told())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        bridge.showAccountDialog(3, 2, "金币", "", "100")
        Screens.idle()
        assertEquals("100金币", text(R.id.tv_amount))
        tap(R.id.btn_acquire)
        assertEquals("javascript:getPhone(false)", told())
    }

    @Test
    fun aSingleAmountShowsCashOrCoinsByTheTypeTheFirstTime() {
        bridge.showAccountDialog(3, 1, "金币", "", "100")
        Screens.idle()
        assertEquals("+100金币", text(R.id.tv_amount))
        tap(R.id.btn_close)
        assertEquals("javascript:getPhone(true)", told())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        bridge.showAccountDialog(2, 1, "现金", "", "0.3")
        Screens.idle()
        assertEquals("+0.3元", text(R.id.tv_amount))
    }
}
