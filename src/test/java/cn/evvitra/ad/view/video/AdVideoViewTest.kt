package cn.evvitra.ad.view.video

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.R
import cn.evvitra.ad.data.network.util.ErrorReporter
import cn.evvitra.ad.data.network.util.NewsCallback
import cn.evvitra.ad.utils.FileUtil
import com.zaltavia.stub.AdServer
import com.zaltavia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import show.vion.cn.vlion_ad_inter.javabean.NativeDrawAd
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdVideoViewTest {
    private lateinit var host: Activity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StubServer.start()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun video(controls: Boolean, adType: Int) = AdVideoView(host).apply {
        setupLayout(controls)
        setAdVideoListener(object : AdVideoListener {
            override fun onVideoError(code: Int, message: String) {
                events += "error"
            }

            override fun onVideoPrepared(seconds: Int) {
                events += "prepared"
            }

            override fun onVideoProgress(seconds: Int) {}
            override fun onVideoComplete(seconds: Int) {
                events += "complete"
            }

            override fun onAdClick(seconds: Int) {
                events += "click"
            }

            override fun onAdSkip(seconds: Int) {
                events += "skip $seconds"
            }

            override fun onVideoMute() {
                events += "mute"
            }

            override fun onVideoUnmute() {
                events += "unmute"
            }
        })
        setAdType(adType)
        setViewState(false)
    }

    private fun <T : View> tagged(root: ViewGroup, tag: Int): T? {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            if (child.tag == tag) return child as T
            if (child is ViewGroup) tagged<T>(child, tag)?.let { return it }
        }
        return null
    }

    private fun volume(root: ViewGroup): CheckBox = ((root.getChildAt(2) as ViewGroup).getChildAt(1)) as CheckBox

    @Test
    fun aSplashVideoHasSoundASkipButtonAndACountdown() {
        val view = video(true, 12289)
        host.setContentView(view)
        assertEquals(listOf("unmute"), events)
        val skip = tagged<TextView>(view, 8195)!!
        assertEquals("跳过广告" to View.VISIBLE, skip.text.toString() to skip.visibility)
        assertEquals(View.VISIBLE, volume(view).visibility)
        view.setDataSource(File.createTempFile("evvitra", ".mp4").path)
        Evvitra.runUntil { "prepared" in events }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("2", tagged<TextView>(view, 8193)!!.text.toString())

        volume(view).performClick()
        skip.performClick()
        view.performClick()
        assertEquals(listOf("unmute", "prepared", "mute", "skip 1", "click"), events)
        view.onPause()
        view.onResume()
        assertEquals(listOf("unmute", "prepared", "mute", "skip 1", "click"), events)
    }

    @Test
    fun aFeedVideoIsMutedAndHasNoControls() {
        val view = video(false, 12290)
        assertEquals(listOf("mute"), events)
        assertEquals(View.GONE, tagged<TextView>(view, 8195)!!.visibility)
        assertEquals(View.GONE, volume(view).visibility)
        assertNull(tagged<TextView>(view, 8193))
        view.setDataSource(File.createTempFile("evvitra", ".mp4").path)
        Evvitra.runUntil { "prepared" in events }
        view.onPause()
        view.onResume()
        assertEquals(listOf("mute", "prepared"), events)
    }

    @Test
    fun aVideoDestroyedBeforeItIsPreparedReleasesItsPlayer() {
        val view = video(true, 12289)
        view.setDataSource(File.createTempFile("evvitra", ".mp4").path)
        val player = AdVideoView::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(view) as MediaPlayer
        view.onDestroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun aDrawAdPlaysWhenAttachedAndReportsShowClickAndCompletion() {
        val data = Evvitra.ad("draw", "draw-1")
        var fetched = false
        ErrorReporter.download(data.video.vurl, File(FileUtil.getDirPath(host, "draw") + "d1.mp4"), object : NewsCallback<File> {
            override fun onSuccess(file: File) {
                fetched = true
            }

            override fun onFailure(code: Int, msg: String) = throw AssertionError(msg)
        })
        Evvitra.runUntil { fetched }
        val draw = AdDrawView(host)
        draw.setAdScalingType(4098)
        draw.bindAd("draw-1", data, NativeDrawAd(object : NativeDrawAd.DrawExpressViewListener {
            override fun onAdShow(adId: String) {
                events += "show $adId"
            }

            override fun onAdClicked(adId: String) {
                events += "clicked $adId"
            }

            override fun onRenderFail(adId: String, code: Int, msg: String) {
                events += "fail $adId"
            }
        }), "d1")
        host.setContentView(draw)
        Evvitra.runUntil { "show draw-1" in events }
        assertEquals(View.VISIBLE, draw.findViewById<View>(R.id.ll_evvitra_reward_bottom).visibility)
        assertEquals("星际农场", draw.findViewById<TextView>(R.id.tv_evvitra_reward_title).text.toString())
        Evvitra.runUntil { "track?e=draw-1-imp" in AdServer.hits() }

        draw.findViewById<View>(R.id.adVideoView).performClick()
        assertEquals(listOf("show draw-1", "clicked draw-1"), events)
        Evvitra.runUntil { "track?e=draw-1-clk&x=__DOWN_X__&y=__DOWN_Y__" in AdServer.hits() }
        draw.findViewById<View>(R.id.adVideoView).performClick()

        Evvitra.runUntil(letTimePass = true) { draw.findViewById<View>(R.id.rl_evvitra_reward_closed).visibility == View.VISIBLE }
        assertEquals(listOf("show draw-1", "clicked draw-1", "clicked draw-1"), events)
    }
}
