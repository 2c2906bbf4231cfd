package com.zaltavia.module_task

import android.app.Dialog
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.yj.zbsdk.TaskManager
import com.zaltavia.MainActivity
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.event.message.EventMessage
import com.zaltavia.module_task.api.TaskApiService
import com.zaltavia.module_task.fragment.TaskCenterFragment4
import com.zaltavia.stub.StubServer
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.DoubleAccounDialog3_1
import com.zaltavia.view.dialog.PostPositionDialog
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** TaskCenterFragment4 hosted in a plain activity (it has no tab or route), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaskCenter4Test {

    private lateinit var screen: View
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        StubServer.start()
        DoubleClick::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(DoubleClick, 0L)
        // The reward dialogs play their coin sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    @After
    fun ads() {
        TTAdSdk.loadError = null
        RewardVideoAD.loadError = null
        WindRewardedVideoAd.loadError = null
        StubServer.setDown(false)
    }

    /** The screen, logged in as the server's user n. */
    private fun hosted(n: Int) {
        TokenManager.saveToken("token-$n", "user-$n")
        host = Screens.open(AppCompatActivity::class.java) as AppCompatActivity
        val f = TaskCenterFragment4.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        screen = f.requireView()
        Screens.waitFor { text(R.id.tv_coins).isNotEmpty() }
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun coins() = text(R.id.tv_coins).toInt()

    private fun visible(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        Screens.idle()
    }

    private fun tap(id: Int) = tap(screen.findViewById<View>(id))

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun dialogText(id: Int) = dialog().findViewById<TextView>(id).text.toString()

    private fun tapInDialog(id: Int) = tap(dialog().findViewById<View>(id))

    private fun recommend(position: Int, id: Int): View =
        screen.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /** A task-centre call of the logged-in user made behind the screen's back; its refusal's message, or "". */
    private fun call(params: String, sign: String = MD5Coder.encode(params + params.length), request: (CommonService, String, RequestBody) -> Observable<out RespDTO<*>>): String {
        val service = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
        return try {
            request(service, sign, RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
                .compose(RxAdapter.exceptionTransformer()).blockingFirst()
            ""
        } catch (e: Exception) {
            (e.cause ?: e).message!!
        }
    }

    private fun claimBehindTheScreen(id: Int) = call(RetrofitManager.getInstance().getParams(ReceiveTimeCoinNewDataReq(id))) { s, sign, body -> s.receiveTaskCenter4TimeCoins(sign, body) }

    @Test
    fun showsTheBalancesAndFourBubblesThatCountDownUntilClaimable() {
        TokenManager.saveToken("token-1", "user-1")
        assertEquals("", claimBehindTheScreen(3))
        hosted(1)
        assertEquals("1200", text(R.id.tv_coins))
        assertEquals("￥0.32", text(R.id.tv_amount))
        assertEquals(listOf("10", "20"), listOf(text(R.id.tv_coin_num1), text(R.id.tv_coin_num2)))
        assertTrue(visible(R.id.iv_coin_yes1) && !visible(R.id.iv_coin_no1))
        assertTrue(visible(R.id.iv_coin_no3) && !visible(R.id.iv_coin_yes3))
        assertTrue(text(R.id.tv_coin_num3), text(R.id.tv_coin_num3).matches(Regex("1[45]:[0-5][0-9]")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901))
        assertTrue(visible(R.id.iv_coin_yes3) && !visible(R.id.iv_coin_no3))
        assertEquals("0.02", text(R.id.tv_coin_num3))
    }

    @Test
    fun withMultipleOneATapClaimsAtOnceShowsTheResultAndRestartsTheBubble() {
        hosted(10)
        val before = coins()
        tap(R.id.iv_coin_yes1)
        Screens.waitFor { coins() == before + 10 }
        assertEquals("+10金币", dialogText(R.id.tv_amount))
        assertTrue(dialog().findViewById<View>(R.id.btn_double) == null)
        assertTrue(visible(R.id.iv_coin_no1) && !visible(R.id.iv_coin_yes1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(text(R.id.tv_coin_num1), text(R.id.tv_coin_num1).matches(Regex("0[45]:[0-5][0-9]")))
        tap(R.id.iv_coin_yes3)
        Screens.waitFor { text(R.id.tv_amount) == "￥0.32" }
        assertEquals("+0.02元", dialogText(R.id.tv_amount))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        assertTrue(visible(R.id.iv_coin_yes1))
        assertEquals("10", text(R.id.tv_coin_num1))
    }

    @Test
    fun theDoubleDialogAcquiresOnceOrDoublesThroughAVideo() {
        hosted(3)
        val before = coins()
        tap(R.id.iv_coin_yes1)
        assertEquals("10金币", dialogText(R.id.tv_amount))
        tapInDialog(R.id.btn_acquire)
        Screens.waitFor { coins() == before + 10 }
        assertTrue(visible(R.id.iv_coin_no1))

        tap(R.id.iv_coin_yes2)
        tapInDialog(R.id.iv_close)
        assertTrue(!dialog().isShowing)
        assertEquals(before + 10, coins())
        tap(R.id.iv_coin_yes2)
        val double = dialog()
        tapInDialog(R.id.btn_double)
        Screens.waitFor { coins() == before + 50 }
        assertTrue(!double.isShowing)
        assertEquals("+40金币", dialogText(R.id.tv_amount))
    }

    @Test
    fun anErrorRateClaimGoesThroughAVideoFirst() {
        hosted(9)
        val before = coins()
        tap(R.id.iv_coin_yes2)
        Screens.waitFor { coins() == before + 20 }
        assertEquals("+20金币", dialogText(R.id.tv_amount))
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.btn_double) != null })
    }

    @Test
    fun aMistakenAcquireWithoutVideosPaysOnlyThroughTheFullScreenVideoAndThenAtTheMultiple() {
        hosted(11)
        TTAdSdk.loadError = "no fill"
        RewardVideoAD.loadError = "no fill"
        WindRewardedVideoAd.loadError = "no fill"
        val before = coins()
        tap(R.id.iv_coin_yes2)
        val double = dialog()
        var tries = 0
        // Half the mistaken taps try a reward video (none loads: no claim), half the full-screen one (claimed when it fails too).
        while (coins() == before && tries++ < 40) {
            tap(double.findViewById<View>(R.id.btn_acquire))
            Screens.settle()
        }
        assertEquals(before + 40, coins())
        assertEquals("+40金币", dialogText(R.id.tv_amount))
    }

    @Test
    fun theSignInOpensTheGuideUntilTheDaysTaskIsDoneThenSignsOnce() {
        hosted(2)
        assertEquals(listOf("0", "7", "去签到"), listOf(text(R.id.tv_sign_complete_days), text(R.id.tv_sign_remaining_days), text(R.id.tv_go_sign)))
        assertEquals(listOf("10", "20", "0.10", "30", "40", "0.30", "100"), (1..7).map { screen.findViewById<TextView>(screen.resources.getIdentifier("tv_day${it}_amount", "id", host.packageName)).text.toString() })
        tap(R.id.tv_go_sign)
        val guide = host.findViewById<View>(R.id.newbie_guide)
        assertTrue(Screens.texts(guide).single().contains("签到"))
        tap(guide)
        assertNull(host.findViewById<View>(R.id.newbie_guide))

        val before = coins()
        tap(recommend(0, R.id.tv_go_complete))
        Screens.waitFor { text(R.id.tv_current_count) == "1" }
        tap(recommend(2, R.id.tv_go_complete))
        Screens.waitFor { text(R.id.tv_current_count) == "2" }
        assertEquals("领取奖励", text(R.id.tv_go_sign))
        tap(R.id.tv_go_sign)
        Screens.waitFor { text(R.id.tv_go_sign) == "已签到" }
        assertEquals("+10金币", dialogText(R.id.tv_amount))
        assertEquals(before + 10 + 25 + 10, coins())
        assertEquals(listOf("1", "6"), listOf(text(R.id.tv_sign_complete_days), text(R.id.tv_sign_remaining_days)))
        assertTrue(!screen.findViewById<View>(R.id.tv_go_sign).isClickable)
    }

    @Test
    fun theMarkTaskJumpsUntilItIsDoneThenPaysItsReward() {
        hosted(4)
        assertEquals(listOf("每日任务", "完成2个推荐任务", "0", "2", "去完成"),
            listOf(R.id.tv_sign_title, R.id.tv_sign_content, R.id.tv_current_count, R.id.tv_sum_count, R.id.tv_sign_go_complete).map { text(it) })
        tap(R.id.tv_sign_go_complete)
        assertTrue(Screens.next() is MainActivity)

        tap(recommend(0, R.id.tv_go_complete))
        Screens.waitFor { text(R.id.tv_current_count) == "1" }
        tap(recommend(2, R.id.tv_go_complete))
        Screens.waitFor { text(R.id.tv_sign_go_complete) == "领取奖励" }
        val before = coins()
        tap(R.id.tv_sign_go_complete)
        Screens.waitFor { text(R.id.tv_sign_go_complete) == "已完成" }
        assertEquals("+50金币", dialogText(R.id.tv_amount))
        assertEquals(before + 50, coins())
    }

    @Test
    fun fixedEntriesOpenTheirTargetsAndTheCommonTasksList() {
        hosted(5)
        tap(R.id.iv_enter_icon3)
        assertTrue(Screens.next() is MainActivity)
        val list = Screens.texts(screen.findViewById(R.id.recycler))
        assertEquals(listOf("签到打卡", "邀请好友", "翻卡游戏", "浏览商城", "分享给好友"), list.filterIndexed { i, _ -> i % 7 == 0 })
        assertEquals(listOf("领取奖励", "去完成", "领取奖励", "领取奖励", "去完成"), list.filterIndexed { i, _ -> i % 7 == 6 })
        assertEquals("领更多现金红包", text(R.id.tv_bang_tips))
    }

    @Test
    fun theBangStartsTheFirstZbTaskOrSaysTheListIsEmptyOrTheServerFailed() {
        hosted(7)
        val started = TaskManager.getInstance().started.size
        tap(R.id.svg)
        Screens.waitFor { TaskManager.getInstance().started.size == started + 1 }
        assertEquals(301, TaskManager.getInstance().started.last())

        TokenManager.saveToken("token-7", "user-unknown-to-zb")
        tap(R.id.svg)
        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "拉取失败" }
        assertEquals(started + 1, TaskManager.getInstance().started.size)

        StubServer.setDown(true)
        tap(R.id.svg)
        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "服务器错误(503)" }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun eventCode4002RefreshesTheScreen() {
        hosted(8)
        val before = coins()
        assertEquals("", claimBehindTheScreen(1))
        Screens.settle()
        assertEquals(before, coins())
        EventBus.getDefault().post(EventMessage(4002))
        Screens.waitFor { coins() == before + 10 }
        assertTrue(visible(R.id.iv_coin_no1) && !visible(R.id.iv_coin_yes1))
    }

    @Test
    fun theServerRefusesWaitingSlotsEarlySignsAndRewardsAndBadSigns() {
        TokenManager.saveToken("token-6", "user-6")
        Screens.open(AppCompatActivity::class.java)
        assertEquals("", claimBehindTheScreen(2))
        assertEquals("还未到领取时间", claimBehindTheScreen(2))
        assertEquals("请先完成今日任务", call("null") { s, sign, body -> s.taskCenter4Sign(sign, body) })
        assertEquals("任务未完成", call("null") { s, sign, body -> s.receiveTaskCenter4SignReward(sign, body) })
        val zb = RetrofitManagerZb.getInstance().getParamsZb(ZbTaskListReq(1, "user-6"))
        val answer = RetrofitManagerZb.getInstance().getmRetrofit().create(TaskApiService::class.java)
            .getZbTaskList(MD5Coder.encode(zb), RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), zb)).blockingFirst()
        assertEquals("签名错误", answer.msg)
    }

    @Test
    fun thePostPositionDialogShowsOverTheBlurredScreenAndReportsTheChoice() {
        val activity = Screens.open(AppCompatActivity::class.java)
        val chosen = mutableListOf<String>()
        PostPositionDialog.show(activity, object : PostPositionDialog.OnPostPositionClickListener {
            override fun onFullTimeJob() { chosen += "full" }
            override fun onPartTimeJob() { chosen += "part" }
        })
        Screens.idle()
        val layer = dialog()
        assertTrue(layer.findViewById<View>(R.id.btn_full_time_job).rootView.findViewById<View>(android.R.id.content)
            .let { (it as android.view.ViewGroup).getChildAt(0).background is LayerDrawable })
        tap(layer.findViewById<View>(R.id.btn_part_time_job))
        assertEquals(listOf("part"), chosen)
        assertTrue(!layer.isShowing)
    }

    @Test
    fun theDoubleAccountDialog3_1ShowsItsLayout() {
        val activity = Screens.open(AppCompatActivity::class.java)
        val shown = DoubleAccounDialog3_1.show(activity)
        Screens.idle()
        assertTrue(shown.isShowing)
        assertNotNull(shown.findViewById<View>(R.id.btn_double))
        assertTrue(Screens.texts(shown.window!!.decorView).containsAll(listOf("恭喜获得", "直接领取")))
    }
}
