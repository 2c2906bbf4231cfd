package com.zaltavia.module_bible

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zaltavia.R
import com.zaltavia.Screens
import com.zaltavia.module_bible.fragment.HomeFragment
import com.zaltavia.module_bible.utils.BibleDbHelper
import com.zaltavia.module_bible.utils.BibleGreenDaoManager
import com.zaltavia.utils.Utils
import com.zaltavia.utils.sp.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BibleTest {

    /** The bar's bible tab. */
    private fun home(main: AppCompatActivity): HomeFragment {
        main.findViewById<View>(R.id.tab_bible).performClick()
        Screens.idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.main_content) as HomeFragment
        Screens.waitFor { text(home, R.id.tv_provenance).isNotEmpty() }
        return home
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun page(host: Fragment, i: Int): RecyclerView {
        val pager = host.requireView().findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = i
        Screens.idle()
        return (pager.adapter as FragmentPagerAdapter).getItem(i).requireView().findViewById(R.id.mRecyclerView)
    }

    private fun click(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private val db get() = BibleGreenDaoManager.getInstance(Utils.getAppContext())

    /** Book number, chapter and verse of a reference "name c:v" shown by the app. */
    private fun place(reference: String): Triple<String, String, String> {
        val (name, place) = reference.split(" ")
        val book = (db.queryBibleIds("0") + db.queryBibleIds("1")).single { it.fullName == name }
        return Triple(book.sn.toString(), place.substringBefore(":"), place.substringAfter(":"))
    }

    /** The verse that a reference names in bible.db. */
    private fun verseOf(reference: String) = place(reference).let { (sn, c, v) -> db.queryVerses(sn, c, v)!!.single().lection }

    @Test
    fun bibleTabShowsTheDailyVerseAndTheBooksOfEachTestament() {
        val main = Screens.launch() as AppCompatActivity
        val home = home(main)
        assertEquals(verseOf(text(home, R.id.tv_provenance)), text(home, R.id.tv_daily_sentence))

        val old = page(home, 0)
        Screens.waitFor { old.adapter!!.itemCount > 0 }
        assertEquals(listOf("创世记", "出埃及记", "诗篇"), Screens.texts(old))
        val new = (home.requireView().findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter).getItem(1)
        assertEquals(0, new.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
        val newList = page(home, 1)
        Screens.waitFor { newList.adapter!!.itemCount > 0 }
        assertEquals(listOf("马太福音", "约翰福音", "罗马书"), Screens.texts(newList))

        home.requireView().findViewById<View>(R.id.tv_title).performClick()
        assertTrue(Screens.next() is JohnBooksActivity)
    }

    @Test
    fun leavingTheTabDuringTheFirstSetupIsNoCrashAndTheSetupRunsOnReturn() {
        val main = Screens.launch() as AppCompatActivity
        val handler = Thread.currentThread().uncaughtExceptionHandler
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e } // what ends the app on a device
        synchronized(BibleDbHelper::class.java) { // the database copy waits until the tab is left
            main.findViewById<View>(R.id.tab_bible).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<View>(R.id.tab_pray).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        Screens.waitFor { main.getDatabasePath("bible.db").exists() }
        Screens.settle()
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertNull(crash)
        val home = home(main)
        assertEquals(verseOf(text(home, R.id.tv_provenance)), text(home, R.id.tv_daily_sentence))
    }

    @Test
    fun theVerseIsKeptForTheDayAndDrawnAnewOnALaterDay() {
        home(Screens.launch() as AppCompatActivity)
        SPUtils.getInstance().put("key_daily_sentence", "kept")
        assertEquals("kept", text(home(Screens.launch() as AppCompatActivity), R.id.tv_daily_sentence))

        SPUtils.getInstance().put("key_is_frist_time", System.currentTimeMillis() - 24 * 3600 * 1000L)
        val again = home(Screens.launch() as AppCompatActivity)
        assertNotEquals("kept", text(again, R.id.tv_daily_sentence))
        assertEquals(verseOf(text(again, R.id.tv_provenance)), text(again, R.id.tv_daily_sentence))
        assertEquals(text(again, R.id.tv_daily_sentence), SPUtils.getInstance().get("key_daily_sentence", ""))
        assertTrue(System.currentTimeMillis() - SPUtils.getInstance().get("key_is_frist_time", 0L) < 60_000)
    }

    @Test
    fun theDrawAlwaysFindsAVerseAndReachesTheLastOne() {
        val home = home(Screens.launch() as AppCompatActivity)
        val drawn = (1..200).map { home.loadDailySentence(); text(home, R.id.tv_provenance) to text(home, R.id.tv_daily_sentence) }
        drawn.forEach { (reference, verse) -> assertEquals(verseOf(reference), verse) }
        assertTrue(drawn.map { place(it.first) }.any { (sn, c, v) -> c == "3" && v.toInt() == db.queryBibles(sn, c)!!.size })
    }

    @Test
    fun aBookShowsItsChaptersAndTheVersesOfTheChosenOne() {
        val old = page(home(Screens.launch() as AppCompatActivity), 0)
        Screens.waitFor { old.adapter!!.itemCount > 0 }
        click(old, 0)
        val book = Screens.next() as BibleDetailsActivity
        val verses = book.findViewById<TextView>(R.id.tv_verses)
        assertEquals("创世记 第1章", book.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("第1章", "第2章", "第3章"), Screens.texts(book.findViewById<LinearLayout>(R.id.chapters)))
        assertTrue(verses.text.startsWith("1 起初，神创造天地。\n2 地是空虚混沌"))

        book.findViewById<LinearLayout>(R.id.chapters).getChildAt(1).performClick()
        assertEquals("创世记 第2章", book.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(verses.text.startsWith("1 天地万物都造齐了。"))
        assertEquals(4, verses.text.lines().size)
    }

    @Test
    fun theReadingBooksListEachTabAndAnItemOpensItsCatalogue() {
        home(Screens.launch() as AppCompatActivity).requireView().findViewById<View>(R.id.tv_title).performClick()
        val books = Screens.next() as AppCompatActivity
        val fragment = books.supportFragmentManager.fragments.single()
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.viewpager)
        assertEquals(listOf("灵修书籍", "初信栽培", "个人传记", "见证文集"), (0 until 4).map { pager.adapter!!.getPageTitle(it) })
        click(page(fragment, 1), 0) // a page the pager made beside the first, before it was shown
        assertTrue(Screens.next() is JohnBookCatalogueActivity)
        val list = page(fragment, 3)
        assertEquals(9, list.adapter!!.itemCount)
        click(list, 0)

        val catalogue = Screens.next() as JohnBookCatalogueActivity
        assertEquals("创世纪", catalogue.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(1, catalogue.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun prayerTabListsThePrayersAndAnItemOpensItsDetails() {
        val main = Screens.launch()
        main.findViewById<View>(R.id.tab_pray).performClick()
        Screens.idle()
        val list = main.findViewById<View>(R.id.main_content).findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(listOf("开始祷告 ›", "开始祷告 ›", "开始祷告 ›"), Screens.texts(list))
        click(list, 1)
        val details = Screens.next() as PrayDetailsActivity
        assertEquals(1, details.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)

        main.findViewById<View>(R.id.tab_bible).performClick()
        Screens.idle()
        assertTrue((main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment)
    }
}
