package com.yj.mcsdk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.yj.mcsdk.module.cpa.list.CpaTaskListActivity
import com.yj.mcsdk.module.cpa.list.detail.CpaTaskDetailActivity
import com.yj.mcsdk.module.mytask.list.MyTaskActivity
import com.yj.mcsdk.module.sign.SignTaskInfo
import com.yj.mcsdk.module.sign.detail.SignTaskDetailActivity
import com.yj.mcsdk.net.Api
import com.zaltavia.Screens
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.stub.StubServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {

    @Before
    fun setUp() {
        StubServer.start()
        Screens.forgetFileRoots()
    }

    /** The detail intent of the list screen's first task in tab. */
    private fun fromList(user: String, tab: Int): Intent {
        SDKManager.get().setUserId(user)
        val list = Screens.open(CpaTaskListActivity::class.java)
        val pager = list.findViewById<ViewPager>(R.id.viewPager)
        pager.offscreenPageLimit = 2
        pager.currentItem = tab
        Screens.idle()
        val recycler = (0 until pager.childCount).map { pager.getChildAt(it) }.sortedBy { it.left }[tab].findViewById<RecyclerView>(R.id.recycler)
        Screens.waitFor { recycler.childCount > 0 }
        recycler.getChildAt(0).performClick()
        return Screens.nextIntent()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Screens.settle()
    }

    @Test
    fun signTaskShowsTodayAndTheDaysThenAppliesDownloadsAndGivesUp() {
        val intent = fromList("sign-a", 1)
        val sign = Screens.start(intent)
        assertEquals("签到 天气通", text(sign, R.id.tv_title))
        assertEquals("+0.30元", text(sign, R.id.tv_sign_price))
        assertEquals("打开天气通并查看天气", text(sign, R.id.tv_sign_step2))
        val days = sign.findViewById<ViewGroup>(R.id.ll_step)
        assertEquals(listOf("已签到", "已签到", "第3天（今天）+0.30元", "第5天+0.50元", "第7天+1.00元"),
            (0 until days.childCount).map { Screens.texts(days.getChildAt(it)).joinToString("") })
        tap(sign, R.id.ll_expand)
        assertEquals("第1天+0.50元已签到", Screens.texts(days.getChildAt(0)).joinToString(""))

        tap(sign, R.id.btnStart)
        Screens.waitFor { text(sign, R.id.btnStart) == "应用下载完成" }
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(1572864, File(sign.externalCacheDir, install.data!!.lastPathSegment!!).length())

        SDKManager.get().setUserId("sign-b")
        val other = Screens.start(intent)
        tap(other, R.id.btnStart)
        assertEquals("任务已抢光，请申请其他任务", ShadowToast.getTextOfLatestToast())

        SDKManager.get().setUserId("sign-a")
        sign.onBackPressed()
        Screens.settle()
        assertTrue(sign.isFinishing)
        SDKManager.get().setUserId("sign-b")
        tap(other, R.id.btnStart)
        Screens.waitFor { text(other, R.id.btnStart) == "应用下载完成" }
    }

    @Test
    fun failedDownloadsAndAnswersThatAreNotJsonAreTold() {
        val listed = Gson().toJsonTree(fromList("sign-c", 1).getSerializableExtra("data")).asJsonObject
        for (url in listOf("http://127.0.0.1:1/app.apk", OtherRetrofitManager.setting("mcsdk_base_url") + "none.apk")) {
            listed.addProperty("fileUrl", url)
            listed.addProperty("underway", true)
            val sign = Screens.start(Intent(RuntimeEnvironment.getApplication(), SignTaskDetailActivity::class.java)
                .putExtra("data", Gson().fromJson(listed, SignTaskInfo::class.java)))
            ShadowToast.reset()
            tap(sign, R.id.btnStart)
            Screens.waitFor { ShadowToast.getTextOfLatestToast() == "应用下载失败" }
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        }
        // The download host answers a file, not JSON.
        var told: String? = null
        Api.get("apk", { _, msg -> told = msg }, "task_id", 301)
        Screens.waitFor { told != null }
        assertEquals("请求失败", told)
    }

    @Test
    fun cpaTaskRunsItsAppUnlocksTheProofAndIsSentInWhenAbandoned() {
        val controller = Robolectric.buildActivity(CpaTaskDetailActivity::class.java, fromList("cpa-a", 0)).setup()
        val cpa = controller.get()
        Screens.settle()
        assertEquals("体验 记账本", text(cpa, R.id.tv_title))
        assertEquals("+2.00元", text(cpa, R.id.tv_price))
        assertEquals("下载并注册记账本，提交手机号与截图", text(cpa, R.id.tv_task_desc).trim())
        assertEquals(listOf("下载安装记账本", "下载安装（23.5M）\nhttp://dl.taskwall.example/jizhang.apk", "第2步", "用手机号注册账号", "关键词：注册", "第3步", "按示例截图", "第4步", "保持应用登录"),
            Screens.texts(cpa.findViewById(R.id.steps)))
        assertEquals(View.GONE, cpa.findViewById<View>(R.id.ll_sign_tips).visibility)
        val phone = cpa.findViewById<EditText>(R.id.et_step)
        assertFalse(phone.isEnabled)
        val slots = cpa.findViewById<ViewGroup>(R.id.anll_screenshot)
        assertEquals(2, slots.childCount)
        assertEquals(View.GONE, slots.getChildAt(0).findViewById<View>(R.id.iv_screenshot).visibility)

        tap(cpa, R.id.btnStart)
        Screens.waitFor { shadowOf(cpa).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("http://dl.taskwall.example/jizhang.apk"), shadowOf(cpa).nextStartedActivity.data)

        val pm = shadowOf(cpa.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.example.jizhang" })
        val main = ComponentName("com.example.jizhang", "com.example.jizhang.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tap(cpa, R.id.btnStart)
        assertEquals("com.example.jizhang", shadowOf(cpa).nextStartedActivity.component!!.packageName)

        controller.pause().resume()
        Screens.waitFor { slots.getChildAt(0).findViewById<View>(R.id.iv_screenshot).visibility == View.VISIBLE }
        assertTrue(phone.isEnabled)
        phone.setText("13800000000")
        slots.getChildAt(1).findViewById<View>(R.id.iv_screenshot).performClick()
        val pick = shadowOf(cpa).nextStartedActivityForResult
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(cpa).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        assertEquals(listOf("13800000000", "", "", "", shot.path), cpa.getSubmitData())

        cpa.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(ask.window!!.decorView).containsAll(listOf("温馨提示", "是否放弃当前任务？")))
        ask.findViewById<View>(R.id.mc_dialog_positive).performClick()
        Screens.waitFor { cpa.isFinishing }

        val mine = Screens.open(MyTaskActivity::class.java)
        val auditing = mine.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<RecyclerView>(R.id.recycler)
        Screens.waitFor { auditing.childCount > 0 }
        assertEquals("体验 记账本", Screens.texts(auditing.getChildAt(0))[0])
        val sent = URL(OtherRetrofitManager.setting("mcsdk_base_url") + "mytask/list?user_id=cpa-a&state=auditing").readText()
        assertTrue(sent, Regex("""13800000000.*mcsdk/shots/cpa-a-\d+-\d+\.png""").containsMatchIn(sent))
    }
}
