package com.zaltavia.module_bible

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaltavia.module_bible.fragment.JohnBooksFragment

/** The books to read beside the bible: shows JohnBooksFragment. */
class JohnBooksActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, JohnBooksFragment.newInstance()).commit()
        }
    }
}
