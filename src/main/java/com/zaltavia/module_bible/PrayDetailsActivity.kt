package com.zaltavia.module_bible

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.module_bible.adapter.PrayDetailsAdapter

/** A prayer: the list of its parts, from the item picked (extra "obj"). */
class PrayDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bible_activity_list)
        findViewById<TextView>(R.id.tv_title).text = "祷告"
        findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = PrayDetailsAdapter(mutableListOf(intent.getStringExtra("obj") ?: ""))
        }
    }
}
