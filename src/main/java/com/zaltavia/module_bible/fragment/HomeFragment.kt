package com.zaltavia.module_bible.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bible.JohnBooksActivity
import com.zaltavia.module_bible.R
import com.zaltavia.module_bible.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_bible.utils.BibleDbHelper
import com.zaltavia.module_bible.utils.BibleGreenDaoManager
import com.zaltavia.utils.DateUtils
import com.zaltavia.utils.Utils
import com.zaltavia.utils.sp.SPUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bible_fragment_home.*
import java.util.Calendar

class HomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * titles and tabKeys pair by index, so both arrays must stay the same length and order.
     */
    private var titles = arrayOf("旧约", "新约")
    /**
     * Each key is passed to HomeListFragment as its queryBibleIds argument; loadDailySentence
     * draws from the same "0" and "1" keys.
     */
    private var tabKeys = arrayOf("0", "1")
    private var setup: Disposable? = null

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initData() {
        // Holds the millis of the last sentence draw; 0 means none was ever stored, so the
        // database is initialised first.
        val time = SPUtils.getInstance().get("key_is_frist_time", 0L)
        if (time != 0L) {
            val oldTime = Calendar.getInstance()
            oldTime.timeInMillis = time
            // Reuse the stored sentence while it is still the same day
            if (DateUtils.isSameDay(oldTime, Calendar.getInstance())) {
                // Both stored strings must be non-empty to reuse them, otherwise a new sentence is
                // drawn even on the same day.
                if (TextUtils.isEmpty(SPUtils.getInstance().get("key_daily_sentence", "")) || TextUtils.isEmpty(
                        SPUtils.getInstance().get("key_provenance", "")
                    )
                ) {
                    loadDailySentence()
                } else {
                    tv_daily_sentence.text = SPUtils.getInstance().get("key_daily_sentence", "")
                    tv_provenance.text = SPUtils.getInstance().get("key_provenance", "")
                }
            } else {
                loadDailySentence()
            }
        } else {
            // The database is initialised on the io thread before any query, and the sentence is
            // drawn on the main thread because it sets views.
            setup = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                BibleDbHelper.initDatabase("bible.db")
                emitter.onNext(true)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        loadDailySentence()
                    }
                }
        }


        // One HomeListFragment per title.
        viewpager.setupViewPager()
        tabs.setViewPager(viewpager, titles)
    }

    fun loadDailySentence() {
        // 0 or 1, matching the tab keys.
        var idType = (0..1).random()
        var bibleIds = BibleGreenDaoManager.getInstance(Utils.getAppContext()).queryBibleIds(idType.toString())
        // An empty bibleIds list makes this range empty, and random() then throws.
        var i = (0 until bibleIds.size).random()
        var bibleId = bibleIds.get(i)
        // Inclusive range, e.g. chapterNumber 21 gives a chapter from 1 to 21.
        val chapter = (1..bibleId.chapterNumber.toInt()).random()
        // The upper bound is the row count for that chapter, e.g. 25 rows gives 1 to 25; the pick
        // is then used as the verse number.
        val verseIndex = (1..BibleGreenDaoManager.getInstance(Utils.getAppContext())
            .queryBibles(bibleId.sn.toString(), chapter.toString())?.size!!).random()
        tv_daily_sentence.text = BibleGreenDaoManager.getInstance(Utils.getAppContext())
            .queryVerses(bibleId.sn.toString(), chapter.toString(), verseIndex.toString())!![0].lection
        // Reads as "fullName chapter:verse", e.g. "fullName 3:16".
        tv_provenance.text = bibleId.fullName + " " + chapter + ":" + verseIndex
        SPUtils.getInstance().put("key_daily_sentence", tv_daily_sentence.text.toString())
        SPUtils.getInstance().put("key_provenance", tv_provenance.text.toString())
        // The timestamp is written only after both texts are stored, and it starts a new same-day
        // reuse window.
        SPUtils.getInstance().put("key_is_frist_time", System.currentTimeMillis())
    }

    override fun initListener() {
        tv_title.setOnClickListener {
            RouteHelper.startActivity(activity, JohnBooksActivity::class.java)
        }
    }

    private fun ViewPager.setupViewPager() {
        val fragments = ArrayList<Fragment>()
        for (i in titles.indices) {
            fragments.add(HomeListFragment.newInstance(tabKeys[i]))
        }
        // childFragmentManager because the pages are nested inside this fragment.
        this.adapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)
    }

    override fun onBindLayout() = R.layout.bible_fragment_home

    override fun onBindViewModel() = HomeViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getInstance(requireActivity().application)!!

    override fun onBindVariableId() = 0

    override fun initViewObservable() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the database setup callback from touching views after they are destroyed.
        setup?.dispose()
    }
}
