// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_activity_business_district.
@file:JvmName("MicroMallActivityBusinessDistrict")
package kotlinx.android.synthetic.main.micro_mall_activity_business_district

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.R

val Fragment.mRecyclerView: RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
val Fragment.refview: SmartRefreshLayout get() = requireView().findViewById(R.id.refview)
