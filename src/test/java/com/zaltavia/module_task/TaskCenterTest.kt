package com.zaltavia.module_task

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.zaltavia.MainActivity
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_task.fragment.TaskCenterFragment
import com.zaltavia.module_task.fragment.TaskCenterFragment2
import com.zaltavia.stub.StubServer
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {

    private lateinit var screen: View

    @Before
    fun setUp() {
        StubServer.start()
        // The double-tap guard keeps its last tap across tests, whose clocks each start anew.
        DoubleClick::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(DoubleClick, 0L)
    }

    @After
    fun ads() {
        TTAdSdk.loadError = null
        RewardVideoAD.loadError = null
        WindRewardedVideoAd.loadError = null
    }

    /** The task tab of the app, logged in as the server's user n. */
    private fun taskTab(n: Int): TaskCenterFragment2 {
        TokenManager.saveToken("token-$n", "user-$n")
        val main = Screens.launch() as MainActivity
        return (main.supportFragmentManager.findFragmentById(R.id.main_content) as TaskCenterFragment2).also { loaded(it) }
    }

    private fun loaded(fragment: Fragment) {
        screen = fragment.requireView()
        Screens.waitFor { text(R.id.tv_coins).isNotEmpty() }
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    /** Taps after the double-tap window has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        Screens.idle()
    }

    private fun tap(id: Int) = tap(screen.findViewById<View>(id))

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun tapInDialog(id: Int) = tap(dialog().findViewById<View>(id))

    @Test
    fun timedCoinsClaimOnceOrDoubledByAVideoThenCountDown() {
        taskTab(3)
        assertEquals("1200", text(R.id.tv_coins))
        assertEquals("余额  0.30元", text(R.id.tv_amount))
        assertTrue(visible(R.id.iv_coin_no4) && !visible(R.id.iv_coin_yes4))

        tap(R.id.iv_coin_yes1)
        screen.findViewById<View>(R.id.iv_coin_yes1).performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        tapInDialog(R.id.btn_acquire)
        Screens.waitFor { text(R.id.tv_coins) == "1220" }
        assertEquals("+20金币", dialog().findViewById<TextView>(R.id.tv_amount).text.toString())
        assertTrue(visible(R.id.iv_coin_no1) && !visible(R.id.iv_coin_yes1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601))
        assertTrue(visible(R.id.iv_coin_yes1))

        tap(R.id.iv_coin_yes2)
        val double = dialog()
        tapInDialog(R.id.btn_double)
        Screens.waitFor { text(R.id.tv_coins) == "1280" }
        assertTrue(!double.isShowing)

        taskTab(12) // multiple 1: claimed at once, then the result dialog
        tap(R.id.iv_coin_yes1)
        Screens.waitFor { text(R.id.tv_coins) == "1220" }
        assertEquals("+20金币", dialog().findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun anErrorRateClaimGoesThroughAVideoFirst() {
        taskTab(9)
        tap(R.id.iv_coin_yes1)
        Screens.waitFor { text(R.id.tv_coins) == "1220" }
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.btn_double) != null })
    }

    @Test
    fun noVideoMeansNoDoubledClaim() {
        taskTab(4)
        TTAdSdk.loadError = "no fill"
        RewardVideoAD.loadError = "no fill"
        WindRewardedVideoAd.loadError = "no fill"
        tap(R.id.iv_coin_yes1)
        val double = dialog()
        tapInDialog(R.id.btn_double)
        Screens.settle()
        assertTrue(!double.isShowing)
        assertEquals("1200", text(R.id.tv_coins))
        assertTrue(visible(R.id.iv_coin_yes1))
    }

    @Test
    fun browseCoinsAreClaimedShareByShare() {
        taskTab(5)
        assertEquals("15", text(R.id.tv_coin_num3))
        assertEquals("3份待领取", text(R.id.tv_coin_tip3))
        tap(R.id.iv_coin_yes3)
        tapInDialog(R.id.btn_acquire)
        Screens.waitFor { text(R.id.tv_coins) == "1215" }
        assertEquals("2份待领取", text(R.id.tv_coin_tip3))
    }

    @Test
    fun recommendedTasksPageAndTheirClaimsUnlockBoxes() {
        val f = taskTab(6)
        val recommend = screen.findViewById<RecyclerView>(R.id.recycler_recommend)
        assertEquals(listOf("签到打卡", "领奖励", "邀请好友", "奖0.20元", "翻卡游戏", "领奖励"), Screens.texts(recommend))
        tap(R.id.ll_exchange)
        assertEquals(listOf("浏览商城", "领奖励", "分享给好友", "奖20币"), Screens.texts(recommend))
        tap(recommend.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_recommend_task_complete))
        assertTrue(Screens.next() is MainActivity)
        tap(R.id.ll_exchange)
        assertEquals("1个", text(R.id.tv_box1))

        tap(recommend.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_recommend_task_complete))
        Screens.waitFor { text(R.id.tv_coins) == "1210" }
        assertEquals(listOf("邀请好友", "奖0.20元", "翻卡游戏", "领奖励", "浏览商城", "领奖励"), Screens.texts(recommend))
        assertEquals(ContextCompat.getColor(f.requireContext(), R.color.box_orange), screen.findViewById<TextView>(R.id.tv_box1).currentTextColor)
        assertEquals(ContextCompat.getColor(f.requireContext(), R.color.box_gray), screen.findViewById<TextView>(R.id.tv_box2).currentTextColor)

        tap(R.id.iv_box1)
        assertEquals("+50金币", dialog().findViewById<TextView>(R.id.tv_amount).text.toString())
        tapInDialog(R.id.btn_close)
        Screens.waitFor { text(R.id.tv_box1) == "已领取" }
        assertEquals("1260", text(R.id.tv_coins))
    }

    @Test
    fun jumpsOpenTheirTargetsAndCommonTasksList() {
        taskTab(7) // one enter position only
        for (jump in listOf(R.id.iv_enter_icon3, R.id.iv_left, R.id.iv_coin_no4)) {
            tap(jump)
            assertTrue(Screens.next() is MainActivity)
        }
        assertEquals(listOf("每日签到", "翻卡赢金币", "邀请有礼", "阅读圣经"), Screens.texts(screen.findViewById(R.id.recycler_base)))
    }

    @Test
    fun theServerRefusesWaitingSlotsWrongMultiplesAndBadSigns() {
        TokenManager.saveToken("token-7", "user-7")
        Screens.open(MainActivity::class.java)
        val service = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
        fun claim(req: ReceiveTimeCoinNewDataReq, sign: (String) -> String = { MD5Coder.encode(it + it.length) }): String {
            val params = RetrofitManager.getInstance().getParams(req)
            return try {
                service.receiveTimeCoins(sign(params), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
                    .compose(RxAdapter.exceptionTransformer<RespDTO<*>>()).blockingFirst().msg
            } catch (e: Exception) {
                (e.cause ?: e).message!!
            }
        }
        assertEquals("还未到领取时间", claim(ReceiveTimeCoinNewDataReq(3)))
        assertEquals("领取倍数不对", claim(ReceiveTimeCoinNewDataReq(1, 3)))
        assertEquals("签名错误", claim(ReceiveTimeCoinNewDataReq(1)) { MD5Coder.encode(it) })
    }

    @Test
    fun theOtherVersionOfTheScreenShowsAndClaimsTheSameWay() {
        TokenManager.saveToken("token-8", "user-8")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = TaskCenterFragment.create()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        loaded(f) // one enter position only
        assertEquals("0.30", text(R.id.tv_amount))
        assertEquals(listOf("每日签到", "翻卡赢金币", "邀请有礼", "阅读圣经"), Screens.texts(screen.findViewById(R.id.recycler_base)))
        tap(R.id.iv_coin_yes1)
        tapInDialog(R.id.btn_acquire)
        Screens.waitFor { text(R.id.tv_coins) == "1220" }
        tap(R.id.iv_coin_yes3)
        tapInDialog(R.id.btn_acquire)
        Screens.waitFor { text(R.id.tv_coins) == "1235" }
        assertEquals("15", text(R.id.tv_coin_num3))
        assertEquals("2份待领取", text(R.id.tv_coin_tip3))
    }
}
