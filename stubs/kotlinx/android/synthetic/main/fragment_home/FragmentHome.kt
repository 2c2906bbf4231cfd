// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout fragment_home.
@file:JvmName("FragmentHome")
package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zaltavia.R

val Fragment.viewpager: ViewPager get() = requireView().findViewById(R.id.viewpager)
val Fragment.tabs: SlidingTabLayout get() = requireView().findViewById(R.id.tabs)
