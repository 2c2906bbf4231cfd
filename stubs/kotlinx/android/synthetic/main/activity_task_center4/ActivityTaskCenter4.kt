// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout activity_task_center4.
@file:JvmName("ActivityTaskCenter4")
package kotlinx.android.synthetic.main.activity_task_center4

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGAImageView
import com.zaltavia.R

val Fragment.tv_withdraw: View get() = requireView().findViewById(R.id.tv_withdraw)
val Fragment.tv_exchange: View get() = requireView().findViewById(R.id.tv_exchange)
val Fragment.fl_coin1: FrameLayout get() = requireView().findViewById(R.id.fl_coin1)
val Fragment.fl_coin2: FrameLayout get() = requireView().findViewById(R.id.fl_coin2)
val Fragment.fl_coin3: FrameLayout get() = requireView().findViewById(R.id.fl_coin3)
val Fragment.fl_coin4: FrameLayout get() = requireView().findViewById(R.id.fl_coin4)
val Fragment.svg: SVGAImageView get() = requireView().findViewById(R.id.svg)
