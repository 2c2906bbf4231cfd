package cn.evvitra.ad.view.video

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.evvitra.ad.Evvitra
import cn.evvitra.ad.R
import cn.evvitra.ad.game.javabean.GameAdJavaBean
import cn.evvitra.ad.moudle.video.VideoManager
import com.zaltavia.Screens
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
import org.robolectric.shadows.ShadowMediaPlayer
import show.vion.cn.vlion_ad_inter.video.VideoViewListener

/** The reward-video player as VideoManager starts it, after fetching the ad's video file. */
@RunWith(RobolectricTestRunner::class)
class VideoViewActivityTest {
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StubServer.start()
        // The player stand-in plays any file for 3 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    private fun player(tagid: String = "video-1"): VideoViewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoManager.getInstance().load(host, GameAdJavaBean().apply { this.tagid = tagid }, 1080, 1920, object : VideoViewListener {
            override fun onRequestFailed(adId: String, code: Int, errorMsg: String) {
                events += "request failed"
            }

            override fun onLoadVideo(adId: String) {
                events += "loaded"
            }

            override fun onVideoPlayStart(adId: String) {
                events += "start"
            }

            override fun onVideoPlayFailed(adId: String, code: Int, msg: String) {
                events += "play failed"
            }

            override fun onVideoClicked(adId: String) {
                events += "clicked"
            }

            override fun onVideoFinish(adId: String) {
                events += "finish"
            }

            override fun onRewardVerify(adId: String) {
                events += "reward"
            }

            override fun onVideoClosed(adId: String) {
                events += "closed"
            }
        })
        Evvitra.runUntil { "loaded" in events }
        VideoManager.getInstance().showVideo()
        return Robolectric.buildActivity(VideoViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theVideoPlaysReportsItsProgressThenTheEndCardsCloseGrantsTheReward() {
        val video = player()
        Evvitra.runUntil { "start" in events }
        assertEquals(listOf("loaded", "start"), events)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.ll_evvitra_reward_bottom).visibility)
        assertEquals(listOf("星际农场", "种菜收菜，轻松赚金币", "立即下载"),
            listOf(R.id.tv_evvitra_reward_title, R.id.tv_evvitra_reward_des, R.id.tv_evvitra_reward_action).map { video.findViewById<TextView>(it).text.toString() })
        Evvitra.runUntil { "track?e=video-start&s=0" in AdServer.hits() && "track?e=video-1-imp" in AdServer.hits() }

        Evvitra.runUntil(letTimePass = true) { "finish" in events }
        Evvitra.runUntil { "track?e=video-1s" in AdServer.hits() && "track?e=video-succ&s=3&ms=3000" in AdServer.hits() }
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.rl_evvitra_reward_closed).visibility)
        assertEquals(View.INVISIBLE, video.findViewById<View>(R.id.ll_evvitra_reward_bottom).visibility)
        val endCard = video.findViewById<cn.evvitra.ad.view.imageview.AdImgView>(R.id.iv_evvitra_reward_end_image)
        Evvitra.runUntil { endCard.drawable != null }
        assertTrue(!video.isFinishing && "reward" !in events)

        video.findViewById<View>(R.id.iv_evvitra_reward_closed).performClick()
        assertEquals(listOf("loaded", "start", "finish", "reward", "closed"), events)
        assertTrue(video.isFinishing)
    }

    @Test
    fun aVideoOfAKindThePlayerCannotShowIsReportedAndTheScreenCloses() {
        val video = player("video-feed")
        assertEquals(listOf("loaded", "play failed"), events)
        assertTrue(video.isFinishing)
    }

    @Test
    fun aTapOnTheVideoOpensTheAdAndTheBackKeyIsSwallowed() {
        val video = player()
        Evvitra.runUntil { "start" in events }
        video.findViewById<View>(R.id.adVideoView).performClick()
        assertEquals("clicked", events.last())
        assertEquals(Evvitra.BASE + "landing", shadowOf(video).nextStartedActivity.getStringExtra("ldp"))
        Evvitra.runUntil { "track?e=video-1-clk&x=-999&y=-999" in AdServer.hits() }
        video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Screens.idle()
        assertTrue(!video.isFinishing)
    }
}
