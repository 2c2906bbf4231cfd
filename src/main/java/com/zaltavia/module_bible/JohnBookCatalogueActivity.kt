package com.zaltavia.module_bible

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.module_bible.adapter.JohnBooksCatalogueAdapter

/** A book's catalogue: its title (extra "obj") above the list of its entries. */
class JohnBookCatalogueActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bible_activity_list)
        val title = intent.getStringExtra("obj") ?: ""
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = JohnBooksCatalogueAdapter(mutableListOf(title))
        }
    }
}
