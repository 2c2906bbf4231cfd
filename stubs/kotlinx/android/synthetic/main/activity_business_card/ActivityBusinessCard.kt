// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout activity_business_card.
@file:JvmName("ActivityBusinessCard")
package kotlinx.android.synthetic.main.activity_business_card

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
val Fragment.btnSearch: View get() = requireView().findViewById(R.id.btnSearch)
