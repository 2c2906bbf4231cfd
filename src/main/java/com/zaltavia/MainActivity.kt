package com.zaltavia

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_bible.fragment.HomeFragment
import com.zaltavia.module_bible.fragment.PrayFragment
import com.zaltavia.module_micro_mall.Micro_Mall_MainAllActivity
import com.zaltavia.module_task.fragment.TaskCenterFragment2

/** The launcher: a bottom bar whose tabs show their screen above it; the micro-mall item opens the mall's hub. */
@Route(path = "/zaltavia/MainActivity")
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_main)
        tab(R.id.tab_task) { TaskCenterFragment2.newInstance() }
        tab(R.id.tab_bible) { HomeFragment.newInstance() }
        tab(R.id.tab_pray) { PrayFragment.newInstance() }
        findViewById<View>(R.id.tab_mall).setOnClickListener {
            startActivity(Intent(this, Micro_Mall_MainAllActivity::class.java))
        }
        if (savedInstanceState == null) findViewById<View>(R.id.tab_task).performClick()
    }

    private fun tab(id: Int, create: () -> Fragment) = findViewById<View>(id).setOnClickListener {
        supportFragmentManager.beginTransaction().replace(R.id.main_content, create()).commit()
    }
}
