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

@Route(path = "/zaltavia/MainActivity")
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_main)
        findViewById<View>(R.id.tab_mall).setOnClickListener {
            startActivity(Intent(this, Micro_Mall_MainAllActivity::class.java))
        }
        findViewById<View>(R.id.tab_bible).setOnClickListener { show(HomeFragment.newInstance()) }
        findViewById<View>(R.id.tab_pray).setOnClickListener { show(PrayFragment.newInstance()) }
        if (savedInstanceState == null) show(HomeFragment.newInstance())
    }

    private fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment).commit()
}
