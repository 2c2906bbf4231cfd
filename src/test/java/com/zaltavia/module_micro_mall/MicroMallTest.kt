package com.zaltavia.module_micro_mall

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zaltavia.MainActivity
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.stub.StubServer
import com.zaltavia.module_micro_mall.fragment.HomeFragment
import com.zaltavia.module_micro_mall.fragment.HomeListFragment
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MicroMallTest {

    @Before
    fun setUp() {
        StubServer.start()
        TokenManager.saveToken("token-1", "user-1")
    }

    private fun list(activity: android.app.Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    private fun texts(view: View) = Screens.texts(view)

    @Test
    fun hubOpensTheHomeWhoseTabsAndListsComeFromTheServer() {
        val main = Screens.launch() as MainActivity
        main.findViewById<View>(R.id.tab_mall).performClick()
        val hub = Screens.next()
        assertTrue(hub is Micro_Mall_MainAllActivity)
        hub.findViewById<View>(R.id.btn0).performClick()
        val home = Screens.next()
        assertTrue(home is com.zaltavia.module_micro_mall.MainActivity)

        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        Screens.waitFor { pager.adapter != null }
        assertEquals(listOf("全部", "女装", "鞋包", "美妆", "食品"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        val all = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0) as HomeListFragment
        val allList = all.requireView().findViewById<RecyclerView>(R.id.mRecylerview)
        Screens.waitFor { allList.adapter!!.itemCount > 0 }
        assertEquals(7, allList.adapter!!.itemCount)

        pager.currentItem = 2
        val shoes = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(2).requireView().findViewById<RecyclerView>(R.id.mRecylerview)
        Screens.waitFor { shoes.adapter!!.itemCount > 0 }
        assertTrue(texts(shoes).containsAll(listOf("步履鞋业", "锦绣箱包")))
        assertEquals(2, shoes.adapter!!.itemCount)

        home.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(Screens.next() is Micro_Mall_SearchActivity)
    }

    @Test
    fun aShopOpensItsGoodsAndAGoodsItemItsDetails() {
        val home = Screens.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zaltavia.module_micro_mall.MainActivity::class.java))
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        Screens.waitFor { pager.adapter != null }
        val allList = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.mRecylerview)
        Screens.waitFor { allList.adapter!!.itemCount > 0 }
        allList.measure(0, 0); allList.layout(0, 0, 1000, 3000)
        assertEquals(listOf("甜蜜烘焙坊"), texts(allList.findViewHolderForAdapterPosition(6)!!.itemView)) // two pictures only
        allList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val shop = Screens.next() as Micro_Mall_Deails_1_Activity
        assertEquals("s3", shop.intent.getStringExtra("obj"))
        val goods = list(shop, R.id.mRecylerview)
        Screens.waitFor { goods.adapter!!.itemCount > 0 }
        assertEquals("步履鞋业", shop.findViewById<TextView>(R.id.header_news).text.toString())
        assertEquals(2, goods.adapter!!.itemCount)
        assertTrue(texts(goods).containsAll(listOf("真皮休闲小白鞋", "￥159.00")))
        goods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val details = Screens.next() as Micro_Mall_DetailsActivity
        val images = list(details, R.id.mRecylerview)
        Screens.waitFor { images.adapter!!.itemCount > 0 }
        val name = details.findViewById<TextView>(R.id.tv_name)
        assertEquals("步履鞋业", name.text.toString())
        assertEquals(0xFF795548.toInt(), name.currentTextColor)
        assertEquals("复古马丁靴", details.findViewById<TextView>(R.id.goods_name).text.toString())
        assertEquals(3, images.adapter!!.itemCount)

        val favourite = details.findViewById<android.widget.ImageView>(R.id.btn_collect)
        favourite.performClick()
        assertEquals(R.mipmap.micro_mall_sc_on, org.robolectric.Shadows.shadowOf(favourite.drawable).createdFromResId)
        favourite.performClick()
        assertEquals(R.mipmap.micro_mall_sc_def, org.robolectric.Shadows.shadowOf(favourite.drawable).createdFromResId)

        details.findViewById<View>(R.id.btn_contact).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun theHomeKeepsOneFragmentAndOneSetOfTabsWhenRecreated() {
        val controller = Robolectric.buildActivity(com.zaltavia.module_micro_mall.MainActivity::class.java).setup()
        Screens.waitFor { controller.get().findViewById<ViewPager>(R.id.viewpager).adapter != null }
        val manager = controller.recreate().get().supportFragmentManager
        assertEquals(1, manager.fragments.count { it is HomeFragment })
        val home = manager.fragments.single { it is HomeFragment }
        manager.beginTransaction().detach(home).commitNow()
        manager.beginTransaction().attach(home).commitNow()
        val pager = home.requireView().findViewById<ViewPager>(R.id.viewpager)
        Screens.waitFor { pager.adapter != null }
        Screens.settle()
        assertEquals(listOf("全部", "女装", "鞋包", "美妆", "食品"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
    }

    @Test
    fun searchListsMatchesAndKeepsTheHistoryOfTheUser() {
        val search = Screens.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), Micro_Mall_SearchActivity::class.java))
        val input = search.findViewById<EditText>(R.id.etSearch)
        search.findViewById<View>(R.id.btnSearch).performClick()
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast())

        input.setText("鞋")
        search.findViewById<View>(R.id.btnSearch).performClick()
        val results = list(search, R.id.rv_search)
        Screens.waitFor { results.adapter!!.itemCount > 0 }
        assertEquals(listOf("步履鞋业"), texts(results))
        input.setText("茶")
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        Screens.waitFor { texts(results) == listOf("山野土特产") }
        assertEquals(listOf("茶", "鞋"), texts(search.findViewById<TagFlowLayout>(R.id.flowHistory)))
        // The header ends each pull, so the next pull through the layout searches again.
        repeat(2) {
            (search as Micro_Mall_SearchActivity).mAdapter.setNewInstance(null)
            search.mRefreshLayout.autoRefresh()
            Screens.waitFor { texts(results) == listOf("山野土特产") }
        }

        search.finish()
        val again = Screens.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), Micro_Mall_SearchActivity::class.java))
        val history = again.findViewById<TagFlowLayout>(R.id.flowHistory)
        assertEquals(listOf("茶", "鞋"), texts(history))
        history.getChildAt(1).performClick()
        val again1 = list(again, R.id.rv_search)
        Screens.waitFor { again1.adapter!!.itemCount > 0 }
        assertEquals(listOf("步履鞋业"), texts(again1))
        again.findViewById<View>(R.id.btnDel).performClick()
        assertEquals(View.GONE, again.findViewById<View>(R.id.historyGroup).visibility)
        assertEquals(emptyList<String>(), texts(history))
    }

    @Test
    fun aFailedRequestIsShownAsAToast() {
        Screens.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), Micro_Mall_DetailsActivity::class.java).putExtra("obj", "none"))
        Screens.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("服务器错误(404)", ShadowToast.getTextOfLatestToast())
    }
}
