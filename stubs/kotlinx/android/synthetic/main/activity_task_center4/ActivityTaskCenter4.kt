// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout activity_task_center4:
// platform-typed as the plugin's were, null once the fragment's view is gone (its importer checks for that).
@file:JvmName("ActivityTaskCenter4")
package kotlinx.android.synthetic.main.activity_task_center4

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import java.util.Optional
import com.opensource.svgaplayer.SVGAImageView
import com.zaltavia.R

val Fragment.tv_withdraw get() = Optional.ofNullable(view?.findViewById<View>(R.id.tv_withdraw)).orElse(null)
val Fragment.tv_exchange get() = Optional.ofNullable(view?.findViewById<View>(R.id.tv_exchange)).orElse(null)
val Fragment.fl_coin1 get() = Optional.ofNullable(view?.findViewById<FrameLayout>(R.id.fl_coin1)).orElse(null)
val Fragment.fl_coin2 get() = Optional.ofNullable(view?.findViewById<FrameLayout>(R.id.fl_coin2)).orElse(null)
val Fragment.fl_coin3 get() = Optional.ofNullable(view?.findViewById<FrameLayout>(R.id.fl_coin3)).orElse(null)
val Fragment.fl_coin4 get() = Optional.ofNullable(view?.findViewById<FrameLayout>(R.id.fl_coin4)).orElse(null)
val Fragment.svg get() = Optional.ofNullable(view?.findViewById<SVGAImageView>(R.id.svg)).orElse(null)
