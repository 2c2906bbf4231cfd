package com.zaltavia

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_micro_mall.Micro_Mall_MainAllActivity

@Route(path = "/zaltavia/MainActivity")
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_main)
        findViewById<View>(R.id.tab_mall).setOnClickListener {
            startActivity(Intent(this, Micro_Mall_MainAllActivity::class.java))
        }
    }
}
