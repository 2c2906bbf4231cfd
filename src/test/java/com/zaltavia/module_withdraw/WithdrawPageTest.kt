package com.zaltavia.module_withdraw

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.fendasz.moku.planet.helper.MokuHelper
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.umeng.socialize.UMShareAPI
import com.yj.mcsdk.module.aso.list.AsoTaskInfo
import com.zaltavia.MainActivity
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.event.message.EventMessage
import com.zaltavia.game_card.CardActivity
import com.zaltavia.module_invitation.InvitationActivity
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.stub.StubServer
import com.zaltavia.view.webview.X5WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawPageTest {

    private lateinit var web: X5WebView
    private lateinit var bridge: WithdrawWebContrl

    class Events {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun on(event: EventMessage) {
            codes += event.code()
        }
    }

    @Before
    fun setUp() = StubServer.start()

    @After
    fun reset() {
        UMShareAPI.weixinUser = null
        TTAdSdk.loadError = null
        RewardVideoAD.loadError = null
        WindRewardedVideoAd.loadError = null
    }

    /** The withdraw page of the logged-in user n, and the bridge its script reaches as "android". */
    private fun page(n: Int): WithdrawActivity {
        TokenManager.saveToken("token-$n", "user-$n")
        return attach(Screens.open(WithdrawActivity::class.java) as WithdrawActivity)
    }

    private fun attach(page: WithdrawActivity): WithdrawActivity {
        web = page.findViewById(R.id.web_view)
        bridge = shadowOf(web).getJavascriptInterface("android") as WithdrawWebContrl
        return page
    }

    private fun told() = shadowOf(web).lastLoadedUrl

    /** Calls the bridge as the page's script does: from the WebView's bridge thread, not the main thread. */
    private fun fromPage(call: () -> Unit) = Thread(call).apply { start(); join() }

    private fun install(pkg: String) = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Test
    fun theBalanceTapOnTheTaskTabOpensTheWithdrawPageOfTheLoggedInUser() {
        TokenManager.saveToken("token-1", "user-1")
        val main = Screens.launch()
        val balance = main.findViewById<View>(R.id.tv_amount)
        Screens.waitFor { (balance as android.widget.TextView).text.isNotEmpty() }
        balance.performClick()
        attach(Screens.next() as WithdrawActivity)

        val url = OtherRetrofitManager.setting("withdraw_page_url")
        assertEquals(url, told())
        assertEquals("token-1", bridge.getToken())
        assertEquals("user-1", bridge.getUserId())
        assertEquals("zaltavia", bridge.getAppId())
    }

    @Test
    fun wechatOpensWhenInstalledAndFinishClosesThePage() {
        val page = page(1)
        fromPage { bridge.gotoWechat() }
        Screens.idle()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(wechat)
        pm.addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        fromPage { bridge.gotoWechat() }
        Screens.idle()
        assertEquals("com.tencent.mm", Screens.nextIntent().component!!.packageName)

        bridge.finish()
        assertTrue(page.isFinishing)
    }

    @Test
    fun jumpsOpenTheInvitationAndCardPagesAndGoBackToTheTaskTab() {
        page(1)
        bridge.gotojump("1")
        val invitation = Screens.next()
        assertTrue(invitation is InvitationActivity)
        assertEquals(OtherRetrofitManager.setting("invitation_page_url"), shadowOf(invitation.findViewById<X5WebView>(R.id.web_view)).lastLoadedUrl)

        bridge.gotojump("3")
        val card = Screens.next()
        assertTrue(card is CardActivity)
        assertEquals(OtherRetrofitManager.setting("card_page_url"), shadowOf(card.findViewById<X5WebView>(R.id.web_view)).lastLoadedUrl)

        val events = Events()
        EventBus.getDefault().register(events)
        bridge.gotojump("4")
        EventBus.getDefault().unregister(events)
        assertEquals(MainActivity::class.java.name, Screens.nextIntent().component!!.className)
        assertEquals(listOf(6000, 6001), events.codes)
    }

    @Test
    fun aRewardVideoReinitsThePageOnlyWhenLoggedInAndAVideoPlayed() {
        page(1)
        val url = told()
        TTAdSdk.loadError = "no fill"
        RewardVideoAD.loadError = "no fill"
        WindRewardedVideoAd.loadError = "no fill"
        bridge.gotojump("2")
        Screens.settle()
        assertEquals(url, told())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        reset()
        bridge.gotojump("2")
        Screens.waitFor { told() == "javascript:init()" }

        TokenManager.saveToken("", "")
        web.loadUrl(url)
        bridge.gotojump("2")
        Screens.settle()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(url, told())
    }

    @Test
    fun aFreeWechatIsBoundAndThenCountsAsBoundElsewhere() {
        page(3)
        UMShareAPI.weixinUser = mapOf("openid" to "wx-openid-3", "name" to "小红", "profile_image_url" to "http://127.0.0.1:18080/pages/head-3.png", "gender" to "女")
        fromPage { bridge.bindwx() }
        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "恭喜绑定成功，可发起提现" }
        assertEquals("javascript:init()", told())

        page(4)
        fromPage { bridge.bindwx() }
        Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        assertEquals("javascript:showBind()", told())
    }

    @Test
    fun loggingInToTheAccountThatHoldsTheWechatClearsTheTokenAndAsksToLogInAgain() {
        page(5)
        UMShareAPI.weixinUser = mapOf("openid" to "wx-openid-2", "name" to "小明", "profile_image_url" to "x", "gender" to "男")
        fromPage { bridge.bindwx() }
        Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        assertEquals("", TokenManager.getToken())
        val intent = Screens.nextIntent()
        assertEquals("http://127.0.0.1:18080/evvitra/files/logo.png", intent.getStringExtra("obj"))
        val restart = Screens.start(intent)
        assertTrue(Screens.texts(restart.window.decorView).contains("已切换到该微信绑定的账号，请重新登录"))
    }

    @Test
    fun anAppStoreTaskOpensMokusTaskForTheFirstInstalledStore() {
        page(6)
        MokuHelper.opened = 0
        fromPage { bridge.gotask() }
        Screens.settle()
        assertEquals(0, MokuHelper.opened)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        install("com.bbk.appstore")
        install("com.oppo.market")
        fromPage { bridge.gotask() }
        Screens.waitFor { MokuHelper.opened != 0 }
        assertEquals(3001, MokuHelper.opened)
    }

    @Test
    fun aStoreWithoutAMokuTaskOpensTheMcsdkAsoTaskOfThatStore() {
        page(6)
        install("com.huawei.appmarket")
        fromPage { bridge.gotask() }
        Screens.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val task = Screens.nextIntent().getSerializableExtra("data") as AsoTaskInfo
        assertEquals("com.huawei.appmarket", task.marketPkgName)
    }
}
