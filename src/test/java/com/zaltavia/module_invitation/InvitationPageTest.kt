package com.zaltavia.module_invitation

import androidx.appcompat.app.AlertDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_invitation.bridgt.InvitationWebContrl
import com.zaltavia.stub.StubServer
import com.zaltavia.view.webview.X5WebView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InvitationPageTest {

    @Before
    fun setUp() = StubServer.start()

    @Test
    fun theShareSheetSendsTheServersLinkCardToWechatFriends() {
        TokenManager.saveToken("token-1", "user-1")
        val page = Screens.open(InvitationActivity::class.java)
        val bridge = shadowOf(page.findViewById<X5WebView>(R.id.web_view)).getJavascriptInterface("android") as InvitationWebContrl
        Screens.waitFor { bridge.shareBitmap != null }
        assertEquals("ZA1001", bridge.busData!!.wechat_detail!!.show_invite_code)

        bridge.alertShareDialog()
        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        sheet.listView.performItemClick(null, 0, 0)
        Screens.idle()

        val shared = ShareAction.lastShared
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        val card = shared.media as UMWeb
        assertEquals("邀你一起赚钱", card.title)
        assertEquals("填我的邀请码，一起领红包", card.description)
        assertEquals("http://127.0.0.1:18080/pages/invitation.html", card.url)
        assertEquals("http://images.example/invite/logo.png", card.thumb.url)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }
}
