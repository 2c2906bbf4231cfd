// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_activity_set.
@file:JvmName("MicroMallActivitySet")
package kotlinx.android.synthetic.main.micro_mall_activity_set

import android.app.Activity
import android.widget.TextView
import com.zaltavia.R

val Activity.btn_about_us: TextView get() = findViewById(R.id.btn_about_us)
val Activity.btn_ysxieyi: TextView get() = findViewById(R.id.btn_ysxieyi)
val Activity.btn_yhxy: TextView get() = findViewById(R.id.btn_yhxy)
val Activity.btn_write_off: TextView get() = findViewById(R.id.btn_write_off)
val Activity.btn_feedback: TextView get() = findViewById(R.id.btn_feedback)
val Activity.btn_updata: TextView get() = findViewById(R.id.btn_updata)
