// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_fragment_mine.
@file:JvmName("MicroMallFragmentMine")
package kotlinx.android.synthetic.main.micro_mall_fragment_mine

import android.view.View
import androidx.fragment.app.Fragment
import com.zaltavia.R

val Fragment.btn_set: View get() = requireView().findViewById(R.id.btn_set)
val Fragment.btn_xieyi: View get() = requireView().findViewById(R.id.btn_xieyi)
val Fragment.btn_feedback: View get() = requireView().findViewById(R.id.btn_feedback)
val Fragment.btn_contact_we: View get() = requireView().findViewById(R.id.btn_contact_we)
