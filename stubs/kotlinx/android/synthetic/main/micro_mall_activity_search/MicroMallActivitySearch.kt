// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_activity_search.
@file:JvmName("MicroMallActivitySearch")
package kotlinx.android.synthetic.main.micro_mall_activity_search

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.zaltavia.R

val Activity.rfs_search: SmartRefreshLayout get() = findViewById(R.id.rfs_search)
val Activity.rv_search: RecyclerView get() = findViewById(R.id.rv_search)
val Activity.historyGroup: View get() = findViewById(R.id.historyGroup)
val Activity.flowHistory: TagFlowLayout get() = findViewById(R.id.flowHistory)
val Activity.flowHot: TagFlowLayout get() = findViewById(R.id.flowHot)
val Activity.btnDel: View get() = findViewById(R.id.btnDel)
