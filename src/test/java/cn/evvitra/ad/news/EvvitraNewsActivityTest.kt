package cn.evvitra.ad.news

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.Evvitra.BASE
import cn.evvitra.ad.R
import cn.evvitra.ad.game.EvvitraContentManager
import cn.evvitra.ad.view.imageview.AdImgView
import com.google.android.material.tabs.TabLayout
import com.zaltavia.Screens
import com.zaltavia.stub.AdServer
import com.zaltavia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EvvitraNewsActivityTest {
    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        AdServer.setDown(false)
        EvvitraContentManager.init().setListSpotAd("")
        EvvitraWebFragment.getInstance().destroy()
    }

    private fun open(): EvvitraNewsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EvvitraNewsActivity::class.java)
            .putExtra("media", "media-1").putExtra("submedia", "sub-1")
        return Robolectric.buildActivity(EvvitraNewsActivity::class.java, intent).setup().get()
    }

    private fun tabs(news: EvvitraNewsActivity): List<String> {
        val tabs = news.findViewById<TabLayout>(R.id.tl_item)
        return (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
    }

    private fun list(news: EvvitraNewsActivity, channel: Int): ListView {
        val pager = news.findViewById<ViewPager>(R.id.vp_item)
        return (pager.adapter as EvvitraNewsActivity.NewsPagerAdapter).getItem(channel).requireView() as ListView
    }

    private fun items(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    @Test
    fun theChannelsComeFromTheServerEachListingItsNewsWhichOpenInTheNewsPage() {
        val news = open()
        Evvitra.runUntil { tabs(news).size == 3 }
        assertEquals(listOf("推荐", "科技", "体育"), tabs(news))
        assertEquals(18f, (news.findViewById<TabLayout>(R.id.tl_item).getTabAt(0)!!.customView as TextView).textSize / news.resources.displayMetrics.scaledDensity, 0.1f)
        Evvitra.runUntil { list(news, 1).adapter.count > 0 }
        assertEquals(listOf("国产芯片产能再创新高"), items(list(news, 1)))
        val first = list(news, 0)
        Evvitra.runUntil { first.adapter.count == 2 }
        assertEquals(listOf("春耕时节：各地农田一片繁忙", "新能源汽车下乡活动启动"), items(first))

        first.performItemClick(first.adapter.getView(1, null, first), 1, 1)
        Screens.idle()
        val page = EvvitraWebFragment.getInstance()
        assertTrue(page.isAdded)
        val web = page.requireView().findViewById<WebView>(R.id.wb_evvitra)
        assertEquals(BASE + "news/n2", shadowOf(web).lastLoadedUrl)

        news.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertFalse(page.isAdded)
        assertFalse(news.isFinishing)
    }

    @Test
    fun offlineShowsTheRetryViewAndTryAgainReloads() {
        AdServer.setDown(true)
        val news = open()
        val retry = news.findViewById<View>(R.id.ll_show_no_wifi_retry)
        Evvitra.runUntil { retry.visibility == View.VISIBLE }
        assertEquals(listOf("网络不给力，请检查网络设置", "再试一次"), Screens.texts(retry))

        AdServer.setDown(false)
        news.findViewById<View>(R.id.tv_try_again).performClick()
        assertEquals(View.GONE, retry.visibility)
        Evvitra.runUntil { tabs(news).size == 3 }
    }

    @Test
    fun theConfiguredSpotAdShowsOnEntry() {
        EvvitraContentManager.init().setListSpotAd("spot-1")
        val news = open()
        val content = news.findViewById<ViewGroup>(android.R.id.content)
        Evvitra.runUntil { content.childCount == 2 }
        val spot = ((content.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as AdImgView
        Evvitra.runUntil { spot.drawable != null }
    }

    @Test
    fun theNewsPageShowsItsProgressRetriesAFailedLoadAndGoesBack() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = EvvitraWebFragment.getInstance()
        page.setUrl(BASE + "news/n3")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = page.requireView()
        val web = root.findViewById<WebView>(R.id.wb_evvitra)
        val progress = root.findViewById<ProgressBar>(R.id.pb_progressbar)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(BASE + "news/n3", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageStarted(web, BASE + "news/n3", null)
        shadowOf(web).webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE to 40, progress.visibility to progress.progress)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)

        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", BASE + "news/n4")
        val retry = root.findViewById<View>(R.id.evvitra_retry)
        assertEquals(View.VISIBLE to View.GONE, retry.visibility to root.findViewById<View>(R.id.ll_evvitra_show_webview).visibility)
        assertEquals(listOf("加载失败，点击重试"), Screens.texts(retry))
        root.findViewById<View>(R.id.evvitra_click_retry).performClick()
        assertEquals(BASE + "news/n4", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.evvitra_progressbar).visibility)
        shadowOf(web).webViewClient.onPageStarted(web, BASE + "news/n4", null)
        shadowOf(web).webViewClient.onPageFinished(web, BASE + "news/n4")
        assertEquals(View.GONE to View.VISIBLE, retry.visibility to root.findViewById<View>(R.id.ll_evvitra_show_webview).visibility)

        shadowOf(web).setCanGoBack(true)
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(web).goBackInvocations)
        shadowOf(web).setCanGoBack(false)
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK))
    }
}
