// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout activity_micro_mall_deails1.
@file:JvmName("ActivityMicroMallDeails1")
package kotlinx.android.synthetic.main.activity_micro_mall_deails1

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Activity.mRecylerview: RecyclerView get() = findViewById(R.id.mRecylerview)
val Activity.header_news: TextView get() = findViewById(R.id.header_news)
val Activity.header_view: TextView get() = findViewById(R.id.header_view)
val Activity.header_week_views: TextView get() = findViewById(R.id.header_week_views)
val Activity.header_attention_num: TextView get() = findViewById(R.id.header_attention_num)
val Activity.header_synopsis: TextView get() = findViewById(R.id.header_synopsis)
val Activity.header_img: ImageView get() = findViewById(R.id.header_img)
