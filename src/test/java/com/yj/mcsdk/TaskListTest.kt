package com.yj.mcsdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yj.mcsdk.module.aso.list.AsoTaskListActivity
import com.yj.mcsdk.module.aso.list.detail.AsoTaskBoostTestActivity
import com.yj.mcsdk.module.asoandcpa.AsoAndCpaTaskListActivity
import com.yj.mcsdk.module.cpa.list.CpaTaskListActivity
import com.yj.mcsdk.module.mytask.list.MyTaskActivity
import com.yj.mcsdk.module.sign.SignTaskInfo
import com.yj.mcsdk.module.sign.detail.SignTaskDetailActivity
import com.yj.mcsdk.util.EventBus
import com.zaltavia.Screens
import com.zaltavia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskListTest {

    @Before
    fun setUp() {
        StubServer.start()
        SDKManager.get().setUserId("list-user")
    }

    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { Screens.texts(list.getChildAt(it)).joinToString(" ") }
    }

    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The pages of a tab screen's pager, in tab order. */
    private fun pages(pager: ViewPager): List<View> {
        pager.offscreenPageLimit = 2
        Screens.idle()
        return (0 until pager.childCount).map { pager.getChildAt(it) }.sortedBy { it.left }
    }

    /** The user takes task id: load-more after the last page keeps the rows (none twice, none renewed), pull-to-refresh shows it 进行中. */
    private fun loadMoreKeepsRefreshRenews(id: Int, list: RecyclerView, loadMore: () -> Unit, refresh: () -> Unit) {
        val shown = rows(list)
        var taken = false
        AdManager.getInstance().reportStep(id, 0, null) { taken = it }
        Screens.waitFor { taken }
        loadMore()
        Screens.settle()
        assertEquals(shown, rows(list))
        refresh()
        Screens.waitFor { rows(list).any { it.endsWith("进行中") } }
        assertEquals(shown.size, list.adapter!!.itemCount)
    }

    @Test
    fun asoListShowsAllTasksRefreshesAndOpensATask() {
        val screen = Screens.open(AsoTaskListActivity::class.java) as AsoTaskListActivity
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        Screens.waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("华为市场搜索下载 记账本 +1.50元", "小米商店搜索下载 天气通 +1.20元", "应用宝搜索下载 读书 +1.00元"), rows(list).map { it.substringBeforeLast(" ") })
        assertTrue(rows(list).all { it.substringAfterLast(" ").matches(Regex("剩余\\d份|已抢光")) })
        val banner = screen.findViewById<ViewPager>(R.id.guide_vp)
        Screens.waitFor { banner.adapter?.count == 3 }
        assertEquals(3, screen.findViewById<android.view.ViewGroup>(R.id.guide_ll_point).childCount)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, banner.currentItem)

        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh)
        loadMoreKeepsRefreshRenews(101, list, { screen.onLoadMore(refresh) }, { refresh.autoRefresh() })
        // The header ends the first pull, so a second pull through the layout renews the rows again.
        var left = false
        AdManager.getInstance().reportStep(101, -1, null) { left = it }
        Screens.waitFor { left }
        refresh.autoRefresh()
        Screens.waitFor { rows(list).none { it.endsWith("进行中") } }

        list.getChildAt(1).performClick()
        val open = Screens.nextIntent()
        assertEquals(AsoTaskBoostTestActivity::class.java.name, open.component!!.className)
        assertEquals(102, (open.getSerializableExtra("data") as com.yj.mcsdk.module.aso.list.AsoTaskInfo).id)

        screen.findViewById<View>(R.id.my_task).performClick()
        assertEquals(MyTaskActivity::class.java.name, Screens.nextIntent().component!!.className)
    }

    @Test
    fun bannerStopsWithTheListScreenClosedBeforeOrAfterTheAdsAnswer() {
        val aso = Robolectric.buildActivity(AsoTaskListActivity::class.java).create()
        val asoBanner = aso.get().findViewById<ViewPager>(R.id.guide_vp)
        aso.destroy()
        val cpa = Robolectric.buildActivity(CpaTaskListActivity::class.java).setup()
        val cpaBanner = cpa.get().findViewById<ViewPager>(R.id.guide_vp)
        Screens.waitFor { cpaBanner.adapter?.count == 3 }
        Screens.settle()
        val shown = cpaBanner.currentItem
        cpa.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(0, asoBanner.currentItem)
        assertEquals(shown, cpaBanner.currentItem)
    }

    @Test
    fun withoutNetworkTheListShowsTheNoNetworkViewWhoseButtonReloads() {
        val screen = Screens.open(AsoTaskListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        Screens.waitFor { list.adapter!!.itemCount == 3 }
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        EventBus.getInstance().post("ASO_LIST_REFRESH_KEY", "")
        Screens.idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_empty).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.refresh).visibility)
        assertEquals(R.drawable.no_network, shadowOf(screen.findViewById<ImageView>(R.id.iv_nodata).drawable).createdFromResId)
        shadowOf(manager).setActiveNetworkInfo(online)
        screen.findViewById<View>(R.id.tv_nodata).performClick()
        Screens.idle()
        assertEquals(screen.getString(R.string.load_task_list), ShadowToast.getTextOfLatestToast())
        Screens.waitFor { screen.findViewById<View>(R.id.refresh).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test
    fun threeTabListShowsEachKindAndOpensItsDetail() {
        SDKManager.get().setUserId("tabs-user")
        val screen = Screens.open(AsoAndCpaTaskListActivity::class.java) as AsoAndCpaTaskListActivity
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val lists = pages(pager).map { it.findViewById<RecyclerView>(R.id.recycler) }
        Screens.waitFor { lists.all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf(3, 2, 1), lists.map { it.adapter!!.itemCount })
        assertEquals(0, pager.currentItem)
        screen.findViewById<View>(R.id.tv_experience_task).performClick()
        assertEquals(1, pager.currentItem)
        assertTrue(rows(lists[1])[0].startsWith("体验 记账本 +2.00元"))
        screen.onLoadMore(lists[1].parent as SmartRefreshLayout)
        Screens.settle()
        assertEquals(2, lists[1].adapter!!.itemCount)
        screen.findViewById<View>(R.id.tv_sign_task).performClick()
        assertEquals(2, pager.currentItem)
        screen.onLoadMore(lists[2].parent as SmartRefreshLayout)
        Screens.settle()
        assertEquals(1, lists[2].adapter!!.itemCount)
        screen.findViewById<View>(R.id.tv_superior_task).performClick()
        val aso = lists[0].parent as SmartRefreshLayout
        loadMoreKeepsRefreshRenews(101, lists[0], { screen.onLoadMore(aso) }, { screen.onRefresh(aso) })
        screen.findViewById<View>(R.id.tv_sign_task).performClick()
        rows(lists[2])
        lists[2].getChildAt(0).performClick()
        val open = Screens.nextIntent()
        assertEquals(SignTaskDetailActivity::class.java.name, open.component!!.className)
        assertEquals(301, (open.getSerializableExtra("data") as SignTaskInfo).id)
    }

    @Test
    fun cpaListRefreshLeavesTheSignTabItsOwnTasks() {
        SDKManager.get().setUserId("cpa-list-user")
        val screen = Screens.open(CpaTaskListActivity::class.java) as CpaTaskListActivity
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val lists = pages(pager).map { it.findViewById<RecyclerView>(R.id.recycler) }
        Screens.waitFor { lists.all { it.adapter!!.itemCount > 0 } }
        val cpa = lists[0].parent as SmartRefreshLayout
        loadMoreKeepsRefreshRenews(202, lists[0], { screen.onLoadMore(cpa) }, { screen.onRefresh(cpa) })
        screen.findViewById<View>(R.id.tv_sign_task).performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("签到 天气通"), rows(lists[1]).map { it.substringBefore(" 共") })
        screen.onRefresh(lists[1].parent as SmartRefreshLayout)
        Screens.settle()
        assertEquals(1, lists[1].adapter!!.itemCount)
        (lists[1].parent.parent as View).findViewById<View>(R.id.tv_nodata).performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun myTasksListsWhatIsInReviewDoneAndRefused() {
        SDKManager.get().setUserId("my-user")
        var sent = false
        AdManager.getInstance().reportStep(102, 0, null) { AdManager.getInstance().reportStep(102, 8, null) { sent = it } }
        Screens.waitFor { sent }
        val screen = Screens.open(MyTaskActivity::class.java)
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        val lists = pages(pager).map { it.findViewById<RecyclerView>(R.id.recycler) }
        Screens.waitFor { lists.all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("小米商店搜索下载 天气通 +1.20元 审核中"), rows(lists[0]))
        assertEquals(listOf("体验 阅读器 +1.00元 已完成"), rows(lists[1]))
        assertEquals(listOf("华为市场搜索下载 计算器 +0.50元 审核失败"), rows(lists[2]))
        screen.findViewById<View>(R.id.tv_fail).performClick()
        assertEquals(2, pager.currentItem)
    }
}
