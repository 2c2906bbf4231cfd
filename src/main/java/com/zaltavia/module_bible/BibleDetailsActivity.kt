package com.zaltavia.module_bible

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zaltavia.module_bible.utils.BibleGreenDaoManager

/** A book of the bible (extras "obj0" sn, "obj1" full name, "obj2" chapter count): its chapters, and the verses of the one picked. */
class BibleDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bible_activity_details)
        val chapters = findViewById<LinearLayout>(R.id.chapters)
        for (chapter in 1..intent.getStringExtra("obj2")!!.toInt()) {
            chapters.addView(TextView(this).apply {
                text = "第${chapter}章"
                setPadding(24, 16, 24, 16)
                setOnClickListener { showChapter(chapter) }
            })
        }
        showChapter(1)
    }

    private fun showChapter(chapter: Int) {
        findViewById<TextView>(R.id.tv_title).text = "${intent.getStringExtra("obj1")} 第${chapter}章"
        val verses = BibleGreenDaoManager.getInstance(applicationContext).queryBibles(intent.getStringExtra("obj0")!!, chapter.toString())
        findViewById<TextView>(R.id.tv_verses).text = verses?.joinToString("\n") { "${it.verseSN} ${it.lection}" }
    }
}
