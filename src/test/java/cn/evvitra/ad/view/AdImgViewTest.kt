package cn.evvitra.ad.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.Evvitra.BASE
import cn.evvitra.ad.view.imageview.AdImgListener
import cn.evvitra.ad.view.imageview.AdImgView
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity
import com.zaltavia.R
import com.zaltavia.stub.AdServer
import com.zaltavia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdImgViewTest {
    private lateinit var host: Activity
    private lateinit var view: AdImgView
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StubServer.start()
        com.zaltavia.Screens.forgetFileRoots()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = AdImgView(host, R.drawable.shape_14dp_gray_radius, "farm")
        view.setAdImgListener(object : AdImgListener {
            override fun onImgClicked() {
                events += "clicked"
            }

            override fun onImgShowFailed() {
                events += "failed"
            }

            override fun onImgShowSuccess() {
                events += "shown"
            }
        })
        host.setContentView(view)
    }

    private fun tapAt(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theImageShowsAndCountsAnImpressionAndATapCountsAClickAndOpensTheLandingPage() {
        view.setData(Evvitra.ad("spot", "spot-1"))
        Evvitra.runUntil { events.isNotEmpty() }
        assertEquals(listOf("shown"), events)
        assertEquals(600, view.drawable.intrinsicWidth)
        Evvitra.runUntil { "track?e=spot-1-imp" in AdServer.hits() }

        tapAt(12f, 34f)
        Evvitra.runUntil { events.size == 2 }
        assertEquals(listOf("shown", "clicked"), events)
        Evvitra.runUntil { "track?e=spot-1-clk&x=12&y=34" in AdServer.hits() }
        val landing = shadowOf(host).nextStartedActivity
        assertEquals(EvviTraWebViewActivity::class.java.name to BASE + "landing", landing.component!!.className to landing.getStringExtra("ldp"))
    }

    @Test
    fun aDeeplinkThatAnAppOpensGoesThereInsteadOfTheLandingPage() {
        val deeplink = Intent(Intent.ACTION_VIEW, Uri.parse("zaltavia://farm/1"))
        shadowOf(host.packageManager).addResolveInfoForIntent(deeplink, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.farm"; name = "Farm" }
        })
        view.setData(Evvitra.ad("spot", "spot-dp"))
        Evvitra.runUntil { events.isNotEmpty() }
        view.performClick()
        assertEquals(Uri.parse("zaltavia://farm/1"), shadowOf(host).nextStartedActivity.data)
        Evvitra.runUntil { "track?e=spot-dp-dp" in AdServer.hits() }
    }

    @Test
    fun anAppAdDownloadsTheAppAndHandsItToTheInstaller() {
        view.setData(Evvitra.ad("spot", "spot-app"))
        Evvitra.runUntil { events.isNotEmpty() }
        view.performClick()
        Evvitra.runUntil { shadowOf(host).peekNextStartedActivity() != null }
        val install = shadowOf(host).nextStartedActivity
        assertEquals("application/vnd.android.package-archive" to "content", install.type to install.data!!.scheme)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        host.contentResolver.query(install.data!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(File("stubs/data/evvitra/farm.apk").length(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun anImageThatFailsToLoadShowsThePlaceholder() {
        view.setData(Evvitra.ad("spot", "spot-broken"))
        Evvitra.runUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertEquals(R.drawable.shape_14dp_gray_radius, shadowOf(view.drawable).createdFromResId)
        assertTrue("track?e=spot-broken-imp" !in AdServer.hits())
    }
}
