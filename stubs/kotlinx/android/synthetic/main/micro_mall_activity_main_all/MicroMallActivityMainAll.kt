// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_activity_main_all.
@file:JvmName("MicroMallActivityMainAll")
package kotlinx.android.synthetic.main.micro_mall_activity_main_all

import android.app.Activity
import android.view.View
import com.zaltavia.R

val Activity.btn0: View get() = findViewById(R.id.btn0)
val Activity.btn1: View get() = findViewById(R.id.btn1)
val Activity.btn2: View get() = findViewById(R.id.btn2)
val Activity.btn3: View get() = findViewById(R.id.btn3)
val Activity.btn4: View get() = findViewById(R.id.btn4)
