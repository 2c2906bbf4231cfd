package com.yj.mcsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.yj.mcsdk.module.aso.list.AsoTaskInfo
import com.yj.mcsdk.module.aso.list.detail.AsoTaskBoostTestActivity
import com.zaltavia.Screens
import com.zaltavia.stub.StubServer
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AsoTaskTest {

    @Before
    fun setUp() = StubServer.start()

    /** The user's ASO tasks, as the withdraw page gets them. */
    private fun tasks(user: String): List<AsoTaskInfo> {
        SDKManager.get().setUserId(user)
        var list: List<AsoTaskInfo>? = null
        SDKManager.get().getAsoTaskList { list = it }
        Screens.waitFor { list != null }
        return list!!
    }

    private fun boost(user: String, id: Int): AsoTaskBoostTestActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val all = tasks(user)
        SDKManager.get().openAsoTaskDetail(host, all.first { it.id == id }, all)
        return Screens.next() as AsoTaskBoostTestActivity
    }

    private fun text(activity: Activity, name: String) =
        activity.findViewById<TextView>(activity.resources.getIdentifier(name, "id", activity.packageName)).text.toString()

    private fun tap(activity: Activity, name: String) {
        activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)).performClick()
        Screens.settle()
    }

    @Test
    fun theWithdrawPageFindsTheStoreTaskAndOpensIt() {
        val list = tasks("aso-user-1")
        val huawei = list.first { it.marketPkgName == "com.huawei.appmarket" }
        assertEquals("华为", huawei.appMarketName)
        assertEquals(3, list.size)
        val detail = boost("aso-user-1", huawei.id)
        assertEquals("30分钟", text(detail, "lock_time"))
        assertEquals("记账本", text(detail, "tv_copykeyword"))
        assertTrue(Screens.texts(detail.findViewById(R.id.steps)).containsAll(listOf("打开华为应用市场", "关键词：记账本", "打开应用并截图")))
    }

    @Test
    fun stepsReportedScreenshotsUploadedThenTheTaskIsDone() {
        val detail = boost("aso-user-2", 101)
        tap(detail, "iv_example2")
        val example = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals("example 1", example.contentDescription)
        example.performClick()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        tap(detail, "step1")
        assertEquals("上报步骤失败", ShadowToast.getTextOfLatestToast())
        tap(detail, "step0")
        assertEquals("上报步骤成功", ShadowToast.getTextOfLatestToast())
        tap(detail, "step3")
        assertEquals("当前任务进度：3", text(detail, "curStep"))
        tap(detail, "step8")
        assertEquals("上报步骤失败", ShadowToast.getTextOfLatestToast())
        tap(detail, "step7")
        assertEquals("上传截图数量不够，请重新选择", ShadowToast.getTextOfLatestToast())

        for (slot in 1..2) {
            tap(detail, "iv_upload$slot")
            val pick = shadowOf(detail).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        }
        tap(detail, "step7")
        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "上报步骤成功" }
        tap(detail, "step8")
        val done = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(done.window!!.decorView).containsAll(listOf("已完成", "任务审核时间: 3个工作日内\n请耐心等待")))
        done.findViewById<View>(R.id.mc_dialog_positive).performClick()
        Screens.idle()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun leavingMidTaskAsksThenGivesThePlaceBack() {
        val before = tasks("aso-user-3").first { it.id == 101 }.surplusCount
        val detail = boost("aso-user-3", 101)
        tap(detail, "step0")
        tap(detail, "step2")
        assertEquals(before - 1, tasks("aso-user-3").first { it.id == 101 }.surplusCount)
        detail.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(ask.window!!.decorView).contains("退出提示"))
        ask.findViewById<View>(R.id.mc_dialog_negative).performClick()
        Screens.settle()
        assertTrue(detail.isFinishing)
        assertEquals(before, tasks("aso-user-3").first { it.id == 101 }.surplusCount)
    }
}
