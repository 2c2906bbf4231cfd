// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_toolbar_home.
@file:JvmName("MicroMallToolbarHome")
package kotlinx.android.synthetic.main.micro_mall_toolbar_home

import android.view.View
import androidx.fragment.app.Fragment
import com.zaltavia.R

val Fragment.btn_search: View get() = requireView().findViewById(R.id.btn_search)
