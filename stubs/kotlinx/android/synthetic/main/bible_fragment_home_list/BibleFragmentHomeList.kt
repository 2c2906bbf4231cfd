// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout bible_fragment_home_list.
@file:JvmName("BibleFragmentHomeList")
package kotlinx.android.synthetic.main.bible_fragment_home_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
