// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_fragment_home_list.
@file:JvmName("MicroMallFragmentHomeList")
package kotlinx.android.synthetic.main.micro_mall_fragment_home_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Fragment.view_init_loading: View get() = requireView().findViewById(R.id.view_init_loading)
val Fragment.mRecylerview: RecyclerView get() = requireView().findViewById(R.id.mRecylerview)
