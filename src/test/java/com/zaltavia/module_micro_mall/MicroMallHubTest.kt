package com.zaltavia.module_micro_mall

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_mine.LogoutActivity
import com.zaltavia.module_mine.SuggestionActivity
import com.zaltavia.module_mine.WebViewActivity
import com.zaltavia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MicroMallHubTest {

    @Before
    fun setUp() {
        StubServer.start()
        TokenManager.saveToken("token-1", "user-1")
    }

    private fun fromHub(button: Int): Activity {
        Screens.open(Micro_Mall_MainAllActivity::class.java).findViewById<View>(button).performClick()
        return Screens.next()
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun businessCardsListFromTheServerAndShowTheirDetails() {
        val cards = fromHub(R.id.btn1)
        val list = cards.findViewById<RecyclerView>(R.id.mRecyclerView)
        Screens.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).containsAll(listOf("步履鞋业", "工厂直供，量大从优，欢迎咨询")))
        click(cards, R.id.btnSearch)
        assertTrue(Screens.next() is Micro_Mall_SearchActivity)
    }

    @Test
    fun businessDistrictShowsItsRowsWithImageGrids() {
        val district = fromHub(R.id.btn2)
        val list = district.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(list.getChildAt(0) is RecyclerView)
        assertTrue(Screens.texts(district.window.decorView).contains("商圈"))
    }

    @Test
    fun merchantEntryChecksEachFieldInOrderThenSubmits() {
        val entry = fromHub(R.id.btn3)
        click(entry, R.id.btn_apply)
        assertEquals("请上传店铺头像!", toast())

        click(entry, R.id.btnupdata_head)
        Screens.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val pick = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/head.jpg")))
        click(entry, R.id.btn_apply)
        assertEquals("请输入店铺名称!", toast())

        entry.findViewById<EditText>(R.id.et_shop_name).setText("小白鞋工厂店")
        click(entry, R.id.btn_apply)
        assertEquals("请选择主营类目!", toast())
        click(entry, R.id.btn_select_category)
        Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AlertDialog && (ShadowDialog.getLatestDialog() as AlertDialog).listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("鞋包", entry.findViewById<TextView>(R.id.tv_leimu).text.toString())

        entry.findViewById<EditText>(R.id.et_youshi).setText("工厂直供")
        val photos = entry.findViewById<RecyclerView>(R.id.mRecylerview)
        val addPhotos = (photos.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).footerLayout!!.getChildAt(0)
        addPhotos.performClick()
        val gallery = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(8, gallery.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
        val picked = ClipData.newRawUri("", Uri.parse("content://media/1.jpg")).apply { (2..3).forEach { addItem(ClipData.Item(Uri.parse("content://media/$it.jpg"))) } }
        shadowOf(entry).receiveResult(gallery, Activity.RESULT_OK, Intent().apply { clipData = picked })
        click(entry, R.id.btn_apply)
        assertEquals("请上传4-8张白色或者灰色商品图!", toast())
        addPhotos.performClick()
        val more = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(5, more.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
        shadowOf(entry).receiveResult(more, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/4.jpg")))
        addPhotos.performClick() // room for four more, then none: the picker hands back no more than that
        val rest = shadowOf(entry).nextStartedActivityForResult.intent
        shadowOf(entry).receiveResult(rest, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("content://media/5.jpg")).apply { (6..10).forEach { addItem(ClipData.Item(Uri.parse("content://media/$it.jpg"))) } } })
        addPhotos.performClick()
        shadowOf(entry).receiveResult(shadowOf(entry).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/11.jpg")))
        assertEquals(8, (photos.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)

        click(entry, R.id.btn_apply)
        assertEquals("请填写联系人手机号码!", toast())
        entry.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        entry.findViewById<EditText>(R.id.et_wechat).setText("xiaobai")
        click(entry, R.id.btn_apply)
        assertEquals("请同意入驻协议!", toast())
        entry.findViewById<CheckBox>(R.id.cb_argree).isChecked = true
        click(entry, R.id.btn_apply)
        assertEquals("提交成功，审核中！", toast())

        click(entry, R.id.btn_xieyi)
        val agreement = Screens.next()
        assertTrue(agreement is Micro_Mall_AgreementActivity)
        assertTrue(Screens.texts(agreement.window.decorView).contains("微商货源入驻协议"))
    }

    @Test
    fun mineOpensSettingsFeedbackAndTheQqChat() {
        val mine = fromHub(R.id.btn4)
        click(mine, R.id.btn_contact_we)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", Screens.nextIntent().dataString)
        click(mine, R.id.btn_feedback)
        assertTrue(Screens.next() is SuggestionActivity)
        click(mine, R.id.btn_set)
        val settings = Screens.next()
        assertTrue(settings is Micro_Mall_SetActivity)

        click(settings, R.id.btn_ysxieyi)
        val page = Screens.next()
        assertTrue(page is WebViewActivity)
        assertEquals("http://user.portal.example/privacyPolicy", page.intent.getStringExtra("url"))
        click(settings, R.id.btn_updata)
        assertEquals("已经是最新版本了", toast())
        click(settings, R.id.btn_write_off)
        assertTrue(Screens.next() is LogoutActivity)
    }

    @Test
    fun feedbackReachesTheServerAndWriteOffClosesTheAccount() {
        val feedback = Screens.open(SuggestionActivity::class.java)
        click(feedback, R.id.btn_submit)
        assertEquals("请输入反馈内容", toast())
        feedback.findViewById<EditText>(R.id.et_content).setText("希望增加更多类目")
        click(feedback, R.id.btn_submit)
        Screens.waitFor { feedback.isFinishing }
        assertEquals("提交成功", toast())
        assertTrue(StubServer.feedback().contains("希望增加更多类目"))

        TokenManager.saveToken("token-2", "user-2")
        val logout = Screens.open(LogoutActivity::class.java)
        click(logout, R.id.btn_logout)
        Screens.waitFor { logout.isFinishing }
        assertEquals("账号已注销", toast())
        assertEquals("", TokenManager.getToken())
        click(Screens.open(LogoutActivity::class.java), R.id.btn_logout)
        Screens.waitFor { toast() == "请先登录" }
    }
}
