// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout bible_fragment_home.
@file:JvmName("BibleFragmentHome")
package kotlinx.android.synthetic.main.bible_fragment_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingScaleTabLayout
import com.zaltavia.R

val Fragment.tv_daily_sentence: TextView get() = requireView().findViewById(R.id.tv_daily_sentence)
val Fragment.tv_provenance: TextView get() = requireView().findViewById(R.id.tv_provenance)
val Fragment.viewpager: ViewPager get() = requireView().findViewById(R.id.viewpager)
val Fragment.tabs: SlidingScaleTabLayout get() = requireView().findViewById(R.id.tabs)
val Fragment.tv_title: View get() = requireView().findViewById(R.id.tv_title)
