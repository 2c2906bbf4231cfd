// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout activity_micro_mall_details.
@file:JvmName("ActivityMicroMallDetails")
package kotlinx.android.synthetic.main.activity_micro_mall_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Activity.mRecylerview: RecyclerView get() = findViewById(R.id.mRecylerview)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.goods_name: TextView get() = findViewById(R.id.goods_name)
val Activity.goods_introduce: TextView get() = findViewById(R.id.goods_introduce)
val Activity.title_pic: ImageView get() = findViewById(R.id.title_pic)
val Activity.header_top_img: ImageView get() = findViewById(R.id.header_top_img)
val Activity.btn_collect: ImageView get() = findViewById(R.id.btn_collect)
val Activity.btn_contact: View get() = findViewById(R.id.btn_contact)
