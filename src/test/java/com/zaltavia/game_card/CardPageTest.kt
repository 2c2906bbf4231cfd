package com.zaltavia.game_card

import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.game_card.bridgt.CardWebContrl
import com.zaltavia.stub.StubServer
import com.zaltavia.view.webview.X5WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardPageTest {

    private lateinit var web: X5WebView
    private lateinit var bridge: CardWebContrl

    @Before
    fun setUp() {
        StubServer.start()
        TokenManager.saveToken("token-1", "user-1")
        web = Screens.open(CardActivity::class.java).findViewById(R.id.web_view)
        bridge = shadowOf(web).getJavascriptInterface("android") as CardWebContrl
    }

    @After
    fun ads() {
        TTAdSdk.loadError = null
        TTRewardVideoAd.skip = false
    }

    private fun told() = shadowOf(web).lastLoadedUrl

    @Test
    fun aPunchVideoAnswersThePageByItsTypeAndNotWhenSkippedOrNoneLoads() {
        val page = told()
        for ((type, callback) in listOf(1 to "betCallback()", 2 to "continueCallback()", 3 to "signCallback()")) {
            web.loadUrl(page)
            bridge.punchCardDerectPlayVideo(type)
            Screens.waitFor { told() == "javascript:$callback" }
        }
        web.loadUrl(page)
        TTRewardVideoAd.skip = true
        bridge.punchCardDerectPlayVideo(1)
        Screens.settle()
        assertEquals(page, told())
        TTAdSdk.loadError = "no fill"
        bridge.punchCardDerectPlayVideo(1)
        Screens.settle()
        assertEquals(page, told())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun thePunchIsSharedToMomentsAsAPictureWithTheInviteLinksQrCodeAndTheTextCopied() {
        Screens.waitFor { bridge.shareBitmap != null }
        bridge.alertPunchCardShareDailog()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        Screens.idle()

        val shared = ShareAction.lastShared
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform)
        val picture = (shared.media as UMImage).bitmap
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels))))
        assertEquals("http://127.0.0.1:18080/pages/card.html?uid=ZA1001&app_id=zaltavia", qr.text)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("每天打卡领现金，快来一起打卡！", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
